/*
 * Pairs a badge image URL with its status type; either may be null.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

data class HistoryBadgeItem(
    val image_url: String?,
    val status_type: BadgeStatus?,
)
