/*
 * Holds a finish flag, finish timestamp and progress percent, and formats the percent as a whole
 * number.
 */
package kr.co.quasanex.youngkangapp.connection.request.detail.model

import kotlin.math.round

data class SummaryActivity (
    val is_finished: Boolean? = null,
    val finished_at: String? = null,
    val percent: Float? = null
) {
    /**
     * 백분율 정보
     * @return 반올림한 percent (float: 22.2222222 -> "22"), 없으면 "0"
     */
    fun getPercentFormatted(): String {
        // Ties round to the even integer, so 22.5 gives "22" and 23.5 gives "24"; a null percent
        // gives "0".
        return round(percent ?: 0f).toInt().toString()
    }

}
