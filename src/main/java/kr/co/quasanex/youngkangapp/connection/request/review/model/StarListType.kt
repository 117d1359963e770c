/*
 * Star rating list entries, each tagged Content or SortTab by starType.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

import kr.co.quasanex.youngkangapp.connection.model.ContentData

sealed class StarListType: ContentData() {
    companion object {
        const val TYPE_CONTENT = 0
        const val TYPE_SORT_TAB = 1
    }

    /**
     * starType defaults to Content and is mutable for retagging.
     */
    data class Star(val rating: Int? = null,
                    val updated_at: Long? = null,
                    var starType: StarType = StarType.Content): StarListType()

    /**
     * Sealed, so an exhaustive when needs only two branches.
     */
    sealed class StarType {
        object Content: StarType()
        object SortTab: StarType()
    }
}
