/*
 * Holds one offline viewer progress record: action, network status, page, accumulated
 * milliseconds, tag index, clip, progress and last play time.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

data class OfflineViewerProgressData(
    val action: String,
    val net_status: String,
    val page: Int,
    val cumulative_duration_ms: Long,
    val tag_index: Int,
    val clip_code: String,
    val progress: Float,
    val last_play_time: String,
)
