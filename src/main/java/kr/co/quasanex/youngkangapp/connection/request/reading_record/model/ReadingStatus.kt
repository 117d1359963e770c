/*
 * Holds a reading-status payload whose fields may all be null, and derives display strings from
 * it: thousands-formatted whole hours and leftover minutes, both from the rounded minute total,
 * and a formatted count that treats null as zero.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

import app.util.AppUtil
import kotlin.math.round

data class ReadingStatus(
        val is_read: Boolean? = null,
        val reading_count: Int? = null,
        val reading_minutes: Float? = null
) {
    val hours: String
        get() {
            reading_minutes?.let{
                // For example, 125.6 rounds to 126, giving hours "2" and minutes "6"; null minutes
                // yield empty strings.
                val roundMinutes = round(it).toFloat()
                val hours = AppUtil.formatThousands((roundMinutes / 60).toInt())
                return hours }?:return ""
        }
    val minutes: String
        get() {
            reading_minutes?.let {
                val roundMinutes = round(it).toFloat()
                val minutes = (roundMinutes % 60).toInt().toString()
                return minutes
            }?:return ""
        }
    val readingCount: String
        get() = AppUtil.formatThousands(reading_count?: 0)
}
