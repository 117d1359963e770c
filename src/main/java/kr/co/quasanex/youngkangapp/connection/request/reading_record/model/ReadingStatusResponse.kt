/*
 * Holds one reading-statistics result: average and total stats, breakdowns by content type and
 * duration, standout content and day, and the current, previous and next time frames.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

/**
 * Every property is nullable and defaults to null, so any subset may be absent and readers must
 * check each.
 */
data class ReadingStatusResponse(
    val average_reading_stats: ReadingStatus? = null,
    val content_typed_reading_stats: ContentTypedReadingStats? = null,
    val contents_read_by_duration: ContentsReadByDuration? = null,
    val most_concentrated_day: MostConcentratedDay? = null,
    val most_highlighted_content: MostContent? = null,
    val most_read_content: MostContent? = null,
    val my_life_content: MostContent? = null,
    val current_time_frame: TimeFrame? = null,
    val previous_time_frame: TimeFrame? = null,

    val next_time_frame: TimeFrame? = null,
    val total_reading_stats: ReadingStatus? = null,
)
