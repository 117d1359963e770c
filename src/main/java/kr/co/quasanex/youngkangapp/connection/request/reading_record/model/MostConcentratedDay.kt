/*
 * Holds the reading record's most concentrated day and turns reading_minutes into a Korean
 * duration label. The label ignores reading_hours, and a null reading_minutes gives an empty
 * string.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

import kotlin.math.round
import app.util.AppUtil

data class MostConcentratedDay(
    val day: Int? = null,
    val month: Int? = null,
    val reading_hours: Float? = null,
    val reading_minutes: Float? = null,
    val year: Int? = null,
) {

    fun getReadingTime(): String {
        reading_minutes?.let {
            // Rounding first makes the split exact: 125.4 becomes 125, which gives 2 hours and 5
            // minutes.
            val roundedReadingTime = round(it).toFloat()
            val hours = (roundedReadingTime / 60).toInt()
            val minutes = (roundedReadingTime % 60)

            // 120 drops the minutes ("2시간"), and a total that rounds to 0 shows "1분 미만".
            return if (hours > 0) {
                val min = minutes.toInt()
                if (minutes.toInt() > 0)
                    "${AppUtil.formatThousands(hours)}시간 ${min}분"
                else
                    "${AppUtil.formatThousands(hours)}시간"
            } else if (minutes < 1) {
                "1분 미만"
            } else {
                "${minutes.toInt()}분"
            }
        }

        return ""
    }
}
