/*
 * Carries one page of history items with its paging data; both may be null.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

data class ChallengeHistoryResponse(
    val items: List<HistoryItem>?,
    val paging: HistoryPaging?
)
