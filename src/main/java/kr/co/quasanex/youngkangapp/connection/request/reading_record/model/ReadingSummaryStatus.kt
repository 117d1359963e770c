package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

import android.view.View
import kr.co.quasanex.youngkangapp.common.Common

data class ReadingSummaryStatus(
    val is_read: Boolean? = null,
    val month: Int? = null,
    val year: Int? = null,
    val reading_count: Int? = null,
    val reading_hours: Float? = null,
    val week_of_month: Int? = null, // 7월 3주차 일 때 3
    var latest_read_content_thumbnails:List<String>? = null
) {
    /**
     * Excluded from serialization so a held view reference is never written out.
     */
    @Transient
    var booksCoverLayout: View? = null
    var summaryBody: String? = null
    var summaryHeader: String? = null
    /**
     * Defaults to WEEK until the caller sets another period.
     */
    var periodType: Common.PeriodType = Common.PeriodType.WEEK

    /** The same word read as a property, as the reading-record screens read it. */
    @get:JvmName("weekOfMonthText")
    val weekOfMonthStr: String get() = getWeekOfMonthStr()

    /**
     * Gives week_of_month 1 to 5 as the number the week strings show ("Week 3 of month 7"); null,
     * zero or anything above 5 yields an empty string.
     */
    fun getWeekOfMonthStr(): String {
        return when (week_of_month) {
            1 -> "1"
            2 -> "2"
            3 -> "3"
            4 -> "4"
            5 -> "5"
            else -> ""
        }
    }
}
