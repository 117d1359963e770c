/*
 * Models one calendar day of reading records and turns its nullable fields into display values:
 * Korean month and year labels, a checked or unchecked drawable, a text color and a weekday label.
 * A day of 0 marks a cell whose date is hidden, and a null is_read is handled the same as false
 * for both the image and the text color.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

import androidx.core.content.ContextCompat

import android.content.Context

import kr.co.quasanex.youngkangapp.R

// 특정 날짜에 대한 정보
data class ReadDay(
    val day: Int? = null,
    val month: Int? = null,
    val year: Int? = null,
    val is_read: Boolean? = null
) {
    val getMonth: String
        get() = "${month}월"

    val getYear: String
        get() = "${year}년"

    val readCompletedImage: Int
        get() = when (is_read) {
            // 독서 완료
            true -> R.drawable.ic_read_checked
            // 독서 미완료, 독서 대상이 아닌 경우
            false, null -> R.drawable.ic_read_unchecked
        }

    val isHideDate: Boolean
        get() = day == 0

    /**
     * Uses only position, not this day's fields: 0 gives Sunday through 6 giving Saturday, and any
     * other value gives an empty string.
     */
    fun getDayOfWeek(position: Int, context: Context): String {
        return when (position) {
            0 -> context.getString(R.string.sun)
            1 -> context.getString(R.string.mon)
            2 -> context.getString(R.string.tue)
            3 -> context.getString(R.string.wed)
            4 -> context.getString(R.string.thu)
            5 -> context.getString(R.string.fri)
            6 -> context.getString(R.string.sat)
            else -> ""
        }
    }

    fun getReadTextColor(context: Context): Int {
        return when (is_read) {
            // 독서 완료
            true -> ContextCompat.getColor(context, R.color.white)
            // 독서 미완료
            false -> ContextCompat.getColor(context, R.color.green)
            // 독서 대상이 아닌 경우
            null -> ContextCompat.getColor(context, R.color.green)
        }
    }
}
