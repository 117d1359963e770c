/*
 * Request body reporting viewer progress: action, network status, begin/end, page, indexes,
 * progress and TTS settings.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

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
