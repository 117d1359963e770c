package kr.co.quasanex.youngkangapp.connection.model

/**
 * One production or rating badge of a content item (its production_types and badge lists), shown
 * by its title; the detail screens also add the age rating as one.
 */
class ProductionType {
    var title: String? = null
}
