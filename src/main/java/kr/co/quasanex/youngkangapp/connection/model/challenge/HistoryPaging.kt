/*
 * Carries only a nullable cursor string, with no flag for more pages.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

data class HistoryPaging(
    val cursor: String?,
)
