/*
 * Carries one shared highlight record as plain data; every field is nullable, so any value may be
 * absent and callers must null-check each before use.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

data class SharedEpubHighlightResponse (
    val clip_code : String?,
    val chapter_title : String?,
    val sentence : String?,
    val content_code : String?,
    val content_title : String?,
    val membership_id : Int?,
    val membership_start_at : String?,
    val percent : Int?,
    val id : Int?,
    val member_id : Int?,
    val share_type : String?,
    val shared_at : String?,
    val subscription_type : String?
)
