package kr.co.quasanex.youngkangapp.connection.model

/**
 * One production or rating badge of a content item (its production_types and badge lists), shown
 * by its title; the detail screens also add the age rating as one.
 */
class ProductionType {
    /** The badge's key, "original" for the service's own productions. */
    var id: String? = null
    var title: String? = null
}
