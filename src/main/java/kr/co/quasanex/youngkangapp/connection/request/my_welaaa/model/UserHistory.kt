/*
 * Holds the stats response: three counts defaulting to zero and an optional latest finished item.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model

data class UserHistory(
    val purchase_count: Int = 0,
    val recent_count: Int = 0,
    val zzim_count: Int = 0,
    val finished_latest: FinishedLatest? = null
)
