/*
 * Models the closed set of rows a review list can hold: one footer, review entries, one button and
 * a count label. Companion constants give numeric codes, and ReviewType tags each review as a
 * comment, reply or sort tab.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment

sealed class ReviewListType {

    companion object {
        const val TYPE_NONE = -1
        const val TYPE_FOOTER = -2

        /**
         * Codes from zero upward are kept apart from the negative footer and none codes.
         */
        const val TYPE_COMMENT = 0
        const val TYPE_REPLY = 1
        const val TYPE_BUTTON = 2
        const val TYPE_LABEL = 3
        const val TYPE_SORT_TAB = 4
    }

    object Footer: ReviewListType()

    /**
     * All fields are nullable or defaulted, so Review() with no arguments is a Comment; the var
     * fields such as is_spoiler and the like counts can be changed in place.
     */
    data class Review(
        val type: ReviewType? = ReviewType.Comment,
        val clip_id: Long? = null,
        val content: String? = null,
        val content_id: Long? = null,
        val created_at: Long? = null,
        val id: Long? = null,
        val is_best: Boolean? = false,
        val is_liked: Boolean? = false,
        val is_pinned: Boolean? = false,
        var is_spoiler: Boolean? = false,
        val is_reported: Boolean? = false,
        val is_deleted: Boolean? = false,
        val like_count: Int? = 0,
        val play_time: Long? = 0,
        val reply_count: Int? = 0,
        val revised_at: Long? = 0,
        val sub_title: String? = "",
        val user: APIMainComment.User? = null,
        var contents: ContentData? = null,
        val isExpanded: Boolean = false,
        val has_zzimmed: Boolean? = false,
        var is_like: Boolean = false,
        var like_cnt: Int = 0,
        var is_dislike: Boolean = false,
        var dislike_cnt: Int = 0,
        var spoiler_cnt: Int = 0,
    ): ReviewListType()

    object Button: ReviewListType()
    data class Label(val count: Int): ReviewListType()

    sealed class ReviewType() {
        object Comment : ReviewType()
        object Reply : ReviewType()
        object SortTab : ReviewType()
    }
}
