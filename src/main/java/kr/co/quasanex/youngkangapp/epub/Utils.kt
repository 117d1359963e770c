/*
 * Computes a download expiry time from a creation timestamp, using the default time zone of
 * Calendar.getInstance.
 */
package kr.co.quasanex.youngkangapp.epub

import java.util.Calendar

object Utils {
    /**
     * Adds 31 days, then moves the time to 00:01:00.000 on that day. For example, day D at 15:20
     * gives day D+31 at 00:01.
     */
    fun calculate30DaysExpiredAt(createdAt: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = createdAt
        calendar.add(Calendar.DAY_OF_MONTH, 30) // 30일 추가
        calendar.add(Calendar.DAY_OF_MONTH, 1) // 다음날로 변경
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 1)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
