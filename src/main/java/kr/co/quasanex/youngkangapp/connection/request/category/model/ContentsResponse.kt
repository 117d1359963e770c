/*
 * One page of contents with a nullable item list, pagination details and optional personalization
 * data.
 */
package kr.co.quasanex.youngkangapp.connection.request.category.model

data class ContentsResponse (
    var items: ArrayList<Contents>?,
    var offset: Int = 20,
    var hasNext: Boolean = false,
    val pagination: Pagination,
    var personalize: Personalize? = null
)
