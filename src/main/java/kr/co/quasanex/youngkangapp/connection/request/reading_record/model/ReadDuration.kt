/*
 * Holds the reading totals for one period bucket and formats them for the chosen PeriodType.
 * getDateStr builds its label from whichever fields suit that type: the split date string for
 * weeks, the caller's TimeFrame month plus week_of_month for months, or month and year otherwise.
 * readingTime caps the minutes at a per-type maximum, rounds them and splits them into hours and
 * minutes. getRecordPercentage scales the minutes against a maximum the caller passes in.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

import kr.co.quasanex.youngkangapp.common.Common.PeriodType

import kotlin.math.round

import app.util.AppUtil

// 기간 선택에 따른 독서 기간 정보
data class ReadDuration(
    val is_read: Boolean? = null,
    val date: String? = null,
    val month: Int? = null,
    val year: Int? = null,
    val day_of_week_str: String? = null,
    val week_of_month: Int? = null,
    // 해당 독서 기간의 읽은 권수
    val reading_count: Int? = null,
    // 해당 독서 기간의 독서 시간
    val reading_minutes: Float? = null,
) {
    /**
     * Splits date on "-" and passes month and day through toInt, so a part such as "03" becomes
     * "3". A date with fewer than three parts throws, and a null date yields null, so the WEEK
     * label then shows "null".
     */
    private val parseDateToMap: Map<String, String>?
        get() {
            if (date == null) return null

            val date = date.split("-")
            return mapOf(
                YEAR to date[0],
                MONTH to date[1].toInt().toString(),
                DAY to date[2].toInt().toString()
            )
        }

    fun getDateStr(periodType: PeriodType, timeFrame: TimeFrame?): String {
        return when (periodType) {
            PeriodType.WEEK -> {
                val month = parseDateToMap?.get(MONTH)
                val day = parseDateToMap?.get(DAY)
                "${month}월 ${day}일"
            }

            PeriodType.MONTH -> {
                val month = timeFrame?.month
                "${month}월 ${week_of_month}주"
            }

            PeriodType.YEAR -> "${month}월"
            PeriodType.CUMULATIVE -> "${year}년"
        }
    }

    val dayOfWeekStr: String
        get() {
            return when (day_of_week_str) {
                "Mon" -> "월요일"
                "Tue" -> "화요일"
                "Wed" -> "수요일"
                "Thu" -> "목요일"
                "Fri" -> "금요일"
                "Sat" -> "토요일"
                "Sun" -> "일요일"
                else -> ""
            }
        }

    /**
     * Returns 0 when minutes are null or zero; otherwise it gives minutes as a percent of max, so
     * 30 of 120 gives 25. The result is not clamped, so minutes above max give more than 100.
     */
    fun getRecordPercentage(max: Int): Float {
        val read = reading_minutes ?: return 0f
        if (read == 0f) return 0f
        return (read / max) * 100
    }

    fun readingTime(periodType: PeriodType): String {
        val readingMinute = reading_minutes ?: return ""
        val maxMinutesForType = when (periodType) {
            PeriodType.WEEK -> WEEK_MAX_MINUTES
            PeriodType.MONTH -> MONTH_MAX_MINUTES
            PeriodType.YEAR -> YEAR_MAX_MINUTES
            PeriodType.CUMULATIVE -> CUMULATIVE_MAX_MINUTES
        }
        // Any value strictly between 0 and 1 returns LESS_MINUTE before capping or rounding, while
        // exactly 0 falls through and gives "0분".
        if (readingMinute < 1f && readingMinute > 0f) return LESS_MINUTE

        // 최대치를 넘으면 최대치로 제한하고, 아니면 반올림
        val time = when (readingMinute >= maxMinutesForType) {
            true -> maxMinutesForType
            false -> round(readingMinute)
        }

        // For example, 125.6 rounds to 126 and gives "2시간 6분", and 120 gives "2시간". With WEEK,
        // 5000 is capped at 4320, which gives "72시간".
        val hours = (time / 60).toInt()
        val minutes = time % 60

        return when {
            (hours > 0) -> {
                val minutesInt = minutes.toInt()
                if (minutesInt > 0) {
                    "${
                        AppUtil.formatThousands(hours)
                    }시간 ${minutesInt}분"
                } else {
                    "${AppUtil.formatThousands(hours)}시간"
                }
            }

            else -> {
                "${minutes.toInt()}분"
            }
        }
    }

    companion object {
        // 일주일 전체가 채워졌을 때의 최대 독서 분
        private const val WEEK_MAX_MINUTES = 4320f            // 3일 * 24시간 * 60분

        // 한 달 전체가 채워졌을 때의 최대 독서 분
        private const val MONTH_MAX_MINUTES = 30240f           // 7일 * WEEK_MAX_MINUTES(4320)

        // 일 년 전체가 채워졌을 때의 최대 독서 분
        private const val YEAR_MAX_MINUTES = 133920f            // 31일 * WEEK_MAX_MINUTES(4320)

        // 전체 기간이 채워졌을 때의 최대 독서 분
        private const val CUMULATIVE_MAX_MINUTES = 1581120f     // 366일 * WEEK_MAX_MINUTES(4320)

        const val LESS_MINUTE = "1분 미만"

        private const val YEAR = "year"
        private const val MONTH = "month"
        private const val DAY = "day"
    }
}
