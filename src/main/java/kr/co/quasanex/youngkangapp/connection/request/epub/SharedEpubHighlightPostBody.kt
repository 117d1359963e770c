/*
 * Holds one shared highlight: the sentence, chapter, content, membership and share details, with
 * the percent kept as an Int.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

/**
 * Callers that omit log_type get "share_highlight".
 */
data class SharedEpubHighlightPostBody(
    val clip_code: String,
    val chapter_title: String,
    val sentence: String,
    val content_code: String,
    val content_title: String,
    val membership_id: Int,
    val membership_start_at: String,
    val percent: Int,
    val share_type: String,
    val shared_at: String,
    val subscription_type: String,
    val log_type: String = "share_highlight",
)
