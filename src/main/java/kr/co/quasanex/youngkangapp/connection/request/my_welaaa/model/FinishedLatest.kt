package kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model

/**
 * UserHistory.finished_latest 항목
 */
data class FinishedLatest(
    val clip_code: String? = null,
    val completed: Boolean? = null,
    val content_id: Int? = null,
    val created_at: String? = null,
    val finished_at: String? = null,
    val is_finished: Boolean? = null,
    val percent: Float? = null,
    val play_time_in_sec: Int? = null,
    /** 재생 가능 여부 */
    val playable: Boolean? = null,
    val updated_at: String? = null
)
