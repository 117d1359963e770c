/*
 * Mutable, all-nullable fields for viewer progress: begin and end markers, page, tag and chapter
 * index, progress, and speech type and speed.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model

data class ViewerProgressPostData(
    var action: String?,
    var net_status: String?,
    var begin: String?,
    var end: String?,
    var page: Int?,
    var tag_index: Int?,
    var chapter_index: Int?,
    var progress: Float?,
    var tts_type: String?,
    var tts_speed: String?,
)
