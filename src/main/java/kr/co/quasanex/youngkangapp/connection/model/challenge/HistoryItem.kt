/*
 * Groups badge entries under one label; both the label and the list are nullable.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

data class HistoryItem(
    val group_label: String?,
    val items: List<HistoryBadgeItem>?,
)
