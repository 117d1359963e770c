/*
 * Groups reading durations into lists per day of week, month, week of month and year, alongside a
 * total count and a type. Every field defaults to null.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

data class ContentsReadByDuration (
    val read_days_of_week             : List<ReadDuration>? = null,
    val read_months             : List<ReadDuration>? = null,
    val read_weeks_of_month             : List<ReadDuration>? = null,
    val read_years             : List<ReadDuration>? = null,
    val total_duration_count             : Int? = null,
    val type             : String? = null
)
