/*
 * Describes one other session by user, device, platform and creation time; every field is
 * nullable.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

data class OtherSessionData(
    val user_id: Int?,
    val udid: String?,
    val platform: String?,
    val device_model: String?,
    val created_at: String?
)
