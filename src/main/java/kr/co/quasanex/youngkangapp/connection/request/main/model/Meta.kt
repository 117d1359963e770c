/*
 * Carries nullable title, deeplink, refresh token, show-main flag and code values.
 */
package kr.co.quasanex.youngkangapp.connection.request.main.model

data class Meta (
    val title: String?,
    val deeplink: String?,
    val refresh_token: String?,
    val show_main: Boolean?,
    val code: String?
)
