/*
 * Per-user details for one clip: age check result, free and preview flags, and purchase and rental
 * dates as strings, all nullable with no defaults.
 */
package kr.co.quasanex.youngkangapp.connection.request.category.model

data class UserPersonalData(
    val age_check_limit_result: String?,
    val age_limit_type_id: Int?,
    val is_free: Boolean?,
    val is_preview: Boolean?,
    val clip_code: String?,
    val purchase_end_date: String?,
    val purchase_start_date: String?,
    val rental_expire_date: String?
)
