/*
 * Carries a code and a preview flag, and both may be null.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

data class PermissionData(
    val code: String?,
    val is_preview: Boolean?,
)
