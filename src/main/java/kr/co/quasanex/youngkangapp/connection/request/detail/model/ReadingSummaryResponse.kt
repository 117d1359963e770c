package kr.co.quasanex.youngkangapp.connection.request.detail.model

import app.util.AppUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.round
import kr.co.quasanex.youngkangapp.common.Common

data class ReadingSummaryResponse(
    val author_name: String? = null,
    val content_title: String? = null,
    val content_type: String? = null,
    var cover_image_url: String? = null,
    val first_reading_date: String? = null,
    val latest_reading_date: String? = null,
    val reading_days: Int? = null,
    val total_reading_minutes: Float? = null,
    val reading_duration: Int? = null,
    val avg_reading_minutes: Float? = null,
    val days_since_last_read: Int? = null,
    val activity: SummaryActivity? = null
) {
    /**
     * 이어 읽기 기간 계산
     * @return first_reading_date ~ latest_reading_date 의 일수 (양 끝 포함), 날짜가 없으면 0
     */
    fun getDaysBetween(): Int {
        // Either date missing or empty yields 0 before parsing. A malformed but non-empty date
        // makes parse throw ParseException instead of returning 0.
        if (first_reading_date.isNullOrEmpty() || latest_reading_date.isNullOrEmpty()) return 0

        // Both dates are parsed in the device's default time zone. A span crossing a
        // daylight-saving change is then one hour short of whole days, and the division below
        // truncates it down.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date1: Date? = dateFormat.parse(first_reading_date)
        val date2: Date? = dateFormat.parse(latest_reading_date)
        // The +1 counts both end dates. The same day on both gives 1, and 2025-05-01 to 2025-05-08
        // gives 8.
        return if (date1 != null && date2 != null) {
            ((date2.time - date1.time) / (1000 * 60 * 60 * 24)).toInt() + 1
        } else {
            0
        }
    }

    /**
     * 완독 날짜 계산
     * @return activity.finished_at: "2025-05-08 01:50:56" -> "2025.05.08"
     */
    fun getFinishedAt(): String {
        // take(10) keeps only the date part of "yyyy-MM-dd HH:mm:ss" before the dashes become
        // dots.
        return activity?.finished_at?.take(10)?.replace("-", ".") ?: ""
    }

    /**
     * 읽은 날짜 계산
     * @return 첫 읽은 날짜 (first_reading_date: 2025.05.08)
     */
    val firstReadingDate: String
        get() {
        return first_reading_date?.replace("-", ".") ?: ""
    }

    /**
     * 읽은 날짜 계산
     * @return 최근 읽은 날짜 (latest_reading_date: 2025.05.08)
     */
    val latestReadingDate: String
        get() {
        return latest_reading_date?.replace("-", ".") ?: ""
    }

    /**
     * 이어 읽기 가능 여부
     * @return 멤버쉽 보유 중이고 읽은 날이 하루 이상이면 true
     */
    val isReadingContent: Boolean
        // Membership is required even when reading days exist. Null reading_days counts as 0.
        get() = Common.isMembership && ((reading_days ?: 0) > 0)

    /**
     * 총 독서 시간
     * @return "N시간 M분", "N시간", "M분" 또는 30초 미만이면 "1분 미만"
     */
    val readingTime: String
        get() {
        // Hours come from the rounded total and minutes keep the fraction. For example, 90.4 gives 1 hour and
        // 30.4 minutes, shown as "1시간 30분".
        val hours = total_reading_minutes?.let { round(it) }?.div(60)?.toInt() ?: 0
        val minutes = total_reading_minutes?.minus(hours * 60) ?: 0f
        return if (hours > 0) {
            if (round(minutes).toInt() > 0) {
                "${AppUtil.getDateFormatter(hours)}시간 ${round(minutes).toInt()}분"
            } else {
                "${AppUtil.getDateFormatter(hours)}시간"
            }
        } else if (minutes < 0.5) {
            "1분 미만"
        } else {
            "${round(minutes).toInt()}분"
        }
    }

    /**
     * 총 독서 기간 (시간)
     * @return 반올림한 total_reading_minutes / 60 (소수점 버림)
     */
    fun getReadingTotalHours(): String {
        return AppUtil.getDateFormatter(round(total_reading_minutes ?: 0f).toInt() / 60)
    }

    /**
     * 총 독서 기간 (분)
     * @return 반올림한 total_reading_minutes % 60
     */
    fun getReadingTotalMinutes(): String {
        // This rounds before taking % 60, as the hours getter also does. For example, 125.6
        // becomes 126, which gives "6".
        return (round(total_reading_minutes ?: 0f) % 60).toInt().toString()
    }

    /**
     * 하루 평균 독서 시간 (시간)
     * @return 반올림한 avg_reading_minutes / 60 (소수점 버림)
     */
    fun getReadingDayHours(): String {
        return AppUtil.getDateFormatter(round(avg_reading_minutes ?: 0f).toInt() / 60)
    }

    /**
     * 하루 평균 독서 시간 (분)
     * @return 반올림한 avg_reading_minutes % 60
     */
    fun getReadingDayMinutes(): String {
        return (round(avg_reading_minutes ?: 0f) % 60).toInt().toString()
    }

    /**
     * N 일 이어 읽기
     * @return reading_days 의 N
     */
    fun getReadingDays(): String {
        return AppUtil.getDateFormatter(reading_days ?: 0)
    }

    /**
     * N 일간 읽기 기간
     * @return reading_duration 의 N
     */
    fun getReadingTotalPeriod(): String {
        return AppUtil.getDateFormatter(reading_duration ?: 0)
    }

}
