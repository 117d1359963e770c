package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

/**
 * All fields are nullable with null defaults, so an absent period or usage flag arrives as null
 * rather than false.
 */
data class ReadingSummaryResponse(
    val has_used_content: Boolean? = null,
    val this_month_status: ReadingSummaryStatus? = null,
    val this_week_status: ReadingSummaryStatus? = null,
    val this_year_status: ReadingSummaryStatus? = null
) {
    /** The series the reader follows and the summary the home screen's comment row shows with it. */
    var series: kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse? = null
    var summary: Any? = null
}
