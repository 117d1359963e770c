/*
 * Holds one activity's progress, timestamps, play length and clip fields; each is nullable and
 * defaults to null, so any subset may be supplied.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model

data class ActivityData(
    val completed: Boolean? = null,
    val percent: Float? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
    val finished_at: String? = null,
    val count : Int? = null,
    val playable: Boolean? = null,
    val play_time_in_sec: Int? = null,
    val clip_title: String? = null,
    val clip_code: String? = null
)
