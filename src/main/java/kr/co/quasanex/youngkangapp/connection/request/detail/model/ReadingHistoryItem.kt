/*
 * Formats one reading-history row for display. reading_date (yyyy-MM-dd) becomes a month and day
 * label, a weekday and a year, and reading_minutes becomes a duration label and a bar percentage.
 * Every helper splits or parses reading_date again on each call, and nothing is cached.
 */
package kr.co.quasanex.youngkangapp.connection.request.detail.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.round

import app.util.AppUtil

data class ReadingHistoryItem(
    val reading_date: String? = null,
    val reading_minutes: Float? = null,
    val isYearType: Boolean = false,
    val yearTitle: String? = null
) {
    /**
     * Splits on '-' and passes month and day through Int, so a month of "03" becomes "3". Needs at
     * least three parts with numeric month and day.
     */
    private fun getParseDateToMap(): Map<String, String>? {
        return reading_date?.split("-")?.let {
            mapOf(
                YEAR to it[0],
                MONTH to it[1].toInt().toString(),
                DAY to it[2].toInt().toString()
            )
        }
    }

    fun getDate(): String {
        return "${getParseDateToMap()?.get(MONTH)}월 ${getParseDateToMap()?.get(DAY)}일"
    }

    fun getDayOfWeek(): String {
        reading_date?.let {
            // The pattern expects yyyy-MM-dd; other text makes parse throw ParseException.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it)
            val calendar = Calendar.getInstance()
            if (date != null) {
                calendar.time = date
            }
            when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.MONDAY -> return "월요일"
                Calendar.TUESDAY -> return "화요일"
                Calendar.WEDNESDAY -> return "수요일"
                Calendar.THURSDAY -> return "목요일"
                Calendar.FRIDAY -> return "금요일"
                Calendar.SATURDAY -> return "토요일"
                Calendar.SUNDAY -> return "일요일"
            }
        }
        return ""
    }

    fun getReadingTime(): String {
        reading_minutes?.let {
            // Values below one minute show a fixed label instead of a rounded "0분".
            if (it < 1f) {
                return LESS_MINUTE
            }
            // For 125.6 minutes: rounded to 126, hour 2 and remainder 6, giving "2시간 6분".
            val hour = (round(it) / 60).toInt()
            val minute = round(it) % 60

            // Zero leftover minutes are dropped, so 120.2 gives hours only; 59.6 rounds to 60 and
            // gives one hour; anything under 59.5 gives minutes only.
            return if (hour > 0) {
                if (round(minute).toInt() > 0) {
                    "${AppUtil.formatThousands(hour)}시간 ${round(minute).toInt()}분"
                }else "${AppUtil.formatThousands(hour)}시간"
            } else {
                "${round(minute).toInt()}분"
            }
        }
        return ""
    }

    /**
     * Bar length: null gives 1, under 3 minutes gives a floor of 2, otherwise minutes / 180 * 100,
     * so 90 minutes gives 50.
     */
    fun getRecordPercentage(): Float {
        reading_minutes?.let { numericRecord->
            return if (numericRecord < 3f) 2f else (numericRecord / MAX_PERCENT) * 100
        }
        return 1f
    }

    /**
     * Empty when reading_date is null.
     */
    val year: String get() = getParseDateToMap()?.get(YEAR) ?: ""

    companion object {
        private const val MONTH = "month"
        private const val DAY = "day"
        private const val YEAR = "year"
        private const val LESS_MINUTE = "1분 미만"
        private const val MAX_PERCENT = 180
    }
}
