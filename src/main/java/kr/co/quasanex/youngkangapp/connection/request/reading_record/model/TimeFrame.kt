/*
 * Year, month and week of month, each nullable, default null.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

data class TimeFrame(
    val month: Int? = null,  // 월
    val week_of_month: Int? = null,  // 주
    val year: Int? = null  // 년
)
