package kr.co.quasanex.youngkangapp.common

import android.content.Context
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.R

/** The arrow beside a compared count or time: up for more, down for less, none otherwise. */
val Common.CompareType.imageResource: Int
    get() = when (this) {
        Common.CompareType.INCREASE -> R.drawable.on_arrow_up
        Common.CompareType.DECREASE -> R.drawable.on_arrow_down
        else -> 0
    }

/** The picture beside the reading-time comparison; EMPTY shows the empty-shelf book. */
val Common.CompareType.iconResource: Int
    get() = when (this) {
        Common.CompareType.EMPTY -> R.drawable.ic_reading_status_book
        else -> R.drawable.ic_reading_status_reading_time
    }

/** The colour of a comparison's change text. */
fun Common.CompareType.getColorResource(context: Context): Int = ContextCompat.getColor(
    context,
    when (this) {
        Common.CompareType.INCREASE -> R.color.red
        Common.CompareType.DECREASE -> R.color.blue_event
        else -> R.color.gray
    }
)

/** The comparison card's title against the previous period, e.g. "More reading than last week". */
fun Common.CompareType.getTitle(context: Context, periodType: Common.PeriodType): String {
    val period = context.getString(
        when (periodType) {
            Common.PeriodType.WEEK -> R.string.activity_read_mode_period_week
            Common.PeriodType.MONTH -> R.string.activity_read_mode_period_month
            Common.PeriodType.YEAR -> R.string.activity_read_mode_period_year
            Common.PeriodType.CUMULATIVE -> R.string.activity_read_mode_period_cumulative
        }
    )
    return context.getString(
        when (this) {
            Common.CompareType.INCREASE -> R.string.reading_compare_title_increase
            Common.CompareType.DECREASE -> R.string.reading_compare_title_decrease
            else -> R.string.reading_compare_title_similar
        }, period
    )
}
