/*
 * Custom view that inflates a calendar grid layout into itself and fills it with one read-mark
 * cell per ReadDay. setData clears the grid, sets its size, then inflates a cell for each day up
 * to row times column. Each cell is labelled by day, month or year according to the period, and is
 * hidden when the day says so. setCalendarData only reorders the arguments for the reading-status
 * list.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import app.databinding.GridBinding
import app.databinding.ImageTextItem
import android.view.View
import kr.co.quasanex.youngkangapp.common.Common.PeriodType
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadDay

import kr.co.quasanex.youngkangapp.R

class ReadCalendarView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    val binding: GridBinding

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout becomes a child of this FrameLayout. The binding
        // must be set here in init, because setData reads binding.gridLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_monthly_calendar, this, true)
    }

    val items: ArrayList<Any> = ArrayList()

    var year = 0

    var month = 0

    var flag = false

    /**
     * Fills the grid with [row] x [column] read cells: the read mark, and the day, month or year
     * by [periodType]. A day of 0 leaves its cell invisible.
     */
    fun setData(days: List<ReadDay>?, periodType: PeriodType, row: Int, column: Int) {
        val grid = binding.gridLayout
        // Clearing first makes each call replace the previous cells rather than add to them.
        grid.removeAllViews()
        // The row count is raised to at least 1, so a zero or negative row value does not reach
        // the grid as a row count.
        grid.rowCount = row.coerceAtLeast(1)
        grid.columnCount = column
        val inflater = LayoutInflater.from(context)
        // A null list draws nothing. Days past row times column are dropped; for example, 6 rows
        // of 7 keep only the first 42 days.
        days.orEmpty().take(row * column).forEach { day ->
            val cell = ImageTextItem(inflater.inflate(R.layout.cell_calendar_read, grid, false))
            cell.imageView.setImageResource(day.readCompletedImage)
            cell.textView.text = when (periodType) {
                // A week or month cell with a null day shows an empty label.
                PeriodType.WEEK, PeriodType.MONTH -> day.day?.toString() ?: ""
                PeriodType.YEAR -> day.getMonth
                PeriodType.CUMULATIVE -> day.getYear
            }
            cell.textView.setTextColor(day.getReadTextColor(context))
            // INVISIBLE keeps the hidden cell's slot in the grid, so the following cells stay in
            // their columns.
            cell.root.visibility = if (day.isHideDate) View.INVISIBLE else View.VISIBLE
            grid.addView(cell.root)
        }
    }

    /** [setData] with the period first, as the reading-status list calls it. */
    fun setCalendarData(periodType: PeriodType, days: List<ReadDay>?, row: Int, column: Int) =
        setData(days, periodType, row, column)
}
