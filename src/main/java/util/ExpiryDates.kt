package util

import java.util.Calendar

/** The start (local midnight) of the day of time, plus 31 days: when a download made at time expires. */
fun getDayStartPlusThirtyOne(time: Long): Long {
    return Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_MONTH, 31)
    }.timeInMillis
}

/** Milliseconds in a "HH:mm:ss" play time, e.g. "01:02:05" gives 3725000. */
fun String.parseTimeToMillis(): Long = split(":").fold(0L) { total, part -> total * 60 + part.toLong() } * 1000
