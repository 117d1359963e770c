/*
 * Models one content entry of a reading-status listing, with day, week, month and year read
 * records. It turns the numeric type code into a content type and the total minutes into a Korean
 * duration label.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.Common
import kotlin.math.round

data class ReadingStatusContentsItem(
        val author: String? = null,
        val content_id: Int? = null,
        val content_type: Int? = null,
        val content_code: String? = null,
        val category_codes: List<String>? = null,
        val image_url: String? = null,
        val original_image_width: Int? = null,
        val original_image_height: Int? = null,
        val read_month_days: List<List<ReadDay>>? = null,
        val read_week_days: List<ReadDay>? = null,
        val read_months: List<ReadDay>? = null,
        val read_years: List<ReadDay>? = null,
        val title: String? = null,
        val total_reading_minutes: Float? = null,
        val is_available: Boolean? = null
) {
    val contentType: Common.ContentType
        get() = when (content_type) {
            // Codes 1, 2 and 3 map to distinct types; null or any other code falls back to eBook,
            // the same as 3.
            1 -> Common.ContentType.klass
            2 -> Common.ContentType.audiobook
            3 -> Common.ContentType.eBook
            else -> Common.ContentType.eBook
        }

    val readingTime: String
        get() {
            return if (total_reading_minutes != null) {
                // Rounding happens before splitting, so 59.6 becomes 60 and shows as 1시간 rather
                // than 59분; 150.2 rounds to 150, giving "2시간 30분".
                val roundHours = round(total_reading_minutes).toFloat()
                val hours = (roundHours / 60).toInt()
                val minutes = roundHours % 60
                if (hours > 0) {
                    if (minutes.toInt() > 0)
                        AppUtil.formatThousands(hours) + "시간 " + minutes.toInt().toString() + "분"
                    else
                        AppUtil.formatThousands(hours) + "시간"
                } else {
                    // This branch runs only when hours is 0, so a rounded total of 0 (raw value
                    // under 0.5) shows as less than a minute.
                    if (minutes < 1.0f) "1분 미만" else minutes.toInt().toString() + "분"
                }
            } else {
                ""
            }
        }
}
