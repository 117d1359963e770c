/*
 * Shows one reading-statistics card for a fixed period type inside a RecyclerView. The owner
 * passes a ReadingStatusResponse to setData, which stores it and asks RecyclerView to rebind the
 * single row. ViewHolder.bindItem then hands the response to data binding and sets the date, the
 * titles, the arrow states and the visibility of each hours and minutes pair. Tapping an arrow
 * passes the previous or next TimeFrame from the stored response to onLoadHistory. Nothing on
 * screen changes until setData is called again.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReadingStatusBinding2 as ItemReadingHistoryBinding
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.adapter.ClickCallback
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.TimeFrame
import kr.co.quasanex.youngkangapp.R
/**
 * periodType is fixed for the adapter's lifetime and selects every period-dependent string and
 * margin. onLoadHistory receives the TimeFrame to load when an arrow is tapped.
 */
class ReadingHistoryAdapter(
    private val context: Context,
    private val periodType: Common.PeriodType,
    private val onLoadHistory: ClickCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until the first setData. While it is null, both arrows are dimmed and disabled,
     * the date text is hidden, and every hours and minutes view is shown.
     */
    private var readingStatus: ReadingStatusResponse? = null

    private fun bindDate(binding: ItemReadingHistoryBinding, timeFrame: TimeFrame?) {
        binding.constraintLayoutDate.visibility =
            if (this.periodType != Common.PeriodType.CUMULATIVE) View.VISIBLE else View.GONE
        // When timeFrame is null, the strings below are built from "null" values by toString, and
        // this line keeps that text hidden.
        binding.textViewReadStatusDate.visibility = timeFrame?.let {
            View.VISIBLE
        } ?: run {
            View.GONE
        }
        // Each period fills its format string from different TimeFrame fields: WEEK uses year,
        // month and week_of_month, MONTH uses year and month, and YEAR uses only year. CUMULATIVE
        // gets an empty string because its date row is already GONE.
        binding.textViewReadStatusDate.text = when (this.periodType) {
            Common.PeriodType.WEEK -> {
                context.getString(
                    R.string.reading_history_week_date, timeFrame?.year.toString(),
                    timeFrame?.month.toString(),
                    timeFrame?.week_of_month.toString())
            }
            Common.PeriodType.MONTH -> {
                context.getString(
                    R.string.reading_history_month_date, timeFrame?.year.toString(),
                    timeFrame?.month.toString())
            }
            Common.PeriodType.YEAR -> {
                context.getString(
                    R.string.reading_history_year_date, timeFrame?.year.toString())
            }
            Common.PeriodType.CUMULATIVE -> {
                ""
            }
        }
        // The params are changed and then assigned back through the setter, which requests a new
        // layout so the changed margin takes effect.
        binding.constraintLayoutReadingStatus.layoutParams =
            (binding.constraintLayoutReadingStatus.layoutParams as ConstraintLayout.LayoutParams).run {
                // In CUMULATIVE mode the date row is GONE, and the card gets 8dp of top spacing,
                // converted by dp2px and truncated to Int. Every other period uses 0.
                this.topMargin = (if (this@ReadingHistoryAdapter.periodType == Common.PeriodType.CUMULATIVE) {
                    DPIUtil.shared.dp2px(8.0f)
                } else {
                    0
                }).toInt()
                this
            }
    }

    private fun bindVisibleHours(binding: ItemReadingHistoryBinding) {
        // A stat counts as zero only when it is exactly the string "0". A missing stat compares
        // null with "0", which is unequal, so its hours stay visible. The same test is repeated
        // for total, average, ebook, audiobook and klass, and each one switches the number and its
        // unit together.
        val visibleyTotalHours = readingStatus?.total_reading_stats?.hours != "0"
        binding.textViewTotalHours.visibility =
            if (visibleyTotalHours) View.VISIBLE else View.GONE
        binding.textViewTotalHoursUnit.visibility =
            if (visibleyTotalHours) View.VISIBLE else View.GONE

        val visibleyAverageHours = readingStatus?.average_reading_stats?.hours != "0"
        binding.textViewAverageHours.visibility =
            if (visibleyAverageHours) View.VISIBLE else View.GONE
        binding.textViewAverageHoursUnit.visibility =
            if (visibleyAverageHours) View.VISIBLE else View.GONE

        val visibleyEbookHours = readingStatus?.content_typed_reading_stats?.ebook?.hours != "0"
        binding.textViewEbookHours.visibility = if (visibleyEbookHours) View.VISIBLE else View.GONE
        binding.textViewEbookHoursUnit.visibility =
            if (visibleyEbookHours) View.VISIBLE else View.GONE

        val visibleyAudiobookHours =
            readingStatus?.content_typed_reading_stats?.audiobook?.hours != "0"
        binding.textViewAudiobookHours.visibility =
            if (visibleyAudiobookHours) View.VISIBLE else View.GONE
        binding.textViewAudiobookHoursUnit.visibility =
            if (visibleyAudiobookHours) View.VISIBLE else View.GONE

        val visibleyKlassHours = readingStatus?.content_typed_reading_stats?.klass?.hours != "0"
        binding.textViewKlassHours.visibility = if (visibleyKlassHours) View.VISIBLE else View.GONE
        binding.textViewKlassHoursUnit.visibility =
            if (visibleyKlassHours) View.VISIBLE else View.GONE
    }

    // Minutes are hidden only when they are "0" while the hours are shown.
    private fun bindVisibleMinutes(binding: ItemReadingHistoryBinding) {
        // Worked cases: hours "2" with minutes "0" hides these minutes. Hours "0" with minutes "0"
        // hides the hours in bindVisibleHours but keeps these minutes. Together the two methods
        // leave at least one of hours or minutes visible for every stat. A missing stat falls back
        // to visible.
        val visibleyTotalMinutes = readingStatus?.total_reading_stats?.let {
            it.minutes != "0" || it.hours == "0"
        } ?: run {
            true
        }
        binding.textViewTotalMinutes.visibility =
            if (visibleyTotalMinutes) View.VISIBLE else View.GONE
        binding.textViewTotalMinutesUnit.visibility =
            if (visibleyTotalMinutes) View.VISIBLE else View.GONE

        val visibleyAverageMinutes = readingStatus?.average_reading_stats?.let {
            it.minutes != "0" || it.hours == "0"
        } ?: run {
            true
        }
        binding.textViewAverageMinutes.visibility =
            if (visibleyAverageMinutes) View.VISIBLE else View.GONE
        binding.textViewAverageMinutesUnit.visibility =
            if (visibleyAverageMinutes) View.VISIBLE else View.GONE

        val visibleyEbookMinutes = readingStatus?.content_typed_reading_stats?.ebook?.let {
            it.minutes != "0" || it.hours == "0"
        } ?: run {
            true
        }
        binding.textViewEbookMinutes.visibility =
            if (visibleyEbookMinutes) View.VISIBLE else View.GONE
        binding.textViewEbookMinutesUnit.visibility =
            if (visibleyEbookMinutes) View.VISIBLE else View.GONE

        val visibleyAudiobookMinutes =
            readingStatus?.content_typed_reading_stats?.audiobook?.let {
                it.minutes != "0" || it.hours == "0"
            } ?: run {
                true
            }
        binding.textViewAudiobookMinutes.visibility =
            if (visibleyAudiobookMinutes) View.VISIBLE else View.GONE
        binding.textViewAudiobookMinutesUnit.visibility =
            if (visibleyAudiobookMinutes) View.VISIBLE else View.GONE

        val visibleyKlassMinutes = readingStatus?.content_typed_reading_stats?.klass?.let {
            it.minutes != "0" || it.hours == "0"
        } ?: run {
            true
        }
        binding.textViewKlassMinutes.visibility =
            if (visibleyKlassMinutes) View.VISIBLE else View.GONE
        binding.textViewKlassMinutesUnit.visibility =
            if (visibleyKlassMinutes) View.VISIBLE else View.GONE
    }

    /**
     * Each arrow is fully opaque and enabled only when the stored response has a frame in that
     * direction. Otherwise it is dimmed to 0.3 and disabled.
     */
    private fun updateMoveImageViewAlpha(binding: ItemReadingHistoryBinding) {
        binding.imageViewMoveNext.alpha = readingStatus?.next_time_frame?.let {
            1.0f
        } ?: run {
            0.3f
        }
        binding.imageViewMoveNext.isEnabled = readingStatus?.next_time_frame?.let {
            true
        } ?: run {
            false
        }

        binding.imageViewMovePrevious.alpha = readingStatus?.previous_time_frame?.let {
            1.0f
        } ?: run {
            0.3f
        }
        binding.imageViewMovePrevious.isEnabled =
            readingStatus?.previous_time_frame?.let {
                true
            } ?: run {
                false
            }
    }

    /**
     * Passes the stored previous frame to the callback. It returns without calling it when no
     * response is stored yet or the response has no previous frame.
     */
    fun onBackMonth() {
        this.onLoadHistory.invoke(readingStatus?.previous_time_frame ?: return)
    }

    fun onNextMonth() {
        this.onLoadHistory.invoke(readingStatus?.next_time_frame ?: return)
    }

    /**
     * The adapter always holds exactly one card, and setData's notifyItemRangeChanged targets that
     * position 0.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItem()
    }

    /**
     * The card starts 90 pixels lower and fully transparent, then slides up and fades in over
     * removedAlphaDelay milliseconds. This runs when a holder is created, not on each rebind, so
     * refreshes from setData do not replay it. setListener(null) clears any listener left on the
     * view's animator.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val removedAlphaDelay = 550L
        val binding = ItemReadingHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ViewHolder(binding)
        binding.itemRootView.visibility = View.VISIBLE
        binding.itemRootView.translationY = 90f
        binding.itemRootView.alpha = 0.0f
        binding.itemRootView.animate().translationY(0.0f).alpha(1.0f).setDuration(removedAlphaDelay)
            .setListener(null)
        return holder
    }

    /**
     * Replaces the whole stored response and rebinds position 0. Earlier responses are not kept.
     */
    fun setData(newData: ReadingStatusResponse) {
        this.readingStatus = newData
        this.notifyItemRangeChanged(0, 1)
    }

    /**
     * The class is inner so bindItem can read the adapter's readingStatus, periodType and context
     * and call its private bind helpers.
     */
    inner class ViewHolder(val binding: ItemReadingHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem() {
            // The date below is read back from this binding variable, so it must be assigned
            // first.
            binding.readingStatus = readingStatus
            // Listeners are set again on every bind, replacing the previous ones. On a tap, the
            // arrows are refreshed from the response still stored before the callback runs. The
            // new response's arrow states appear only after setData triggers a rebind.
            binding.imageViewMovePrevious.setOnClickListener {
                updateMoveImageViewAlpha(binding)
                onBackMonth()
            }
            binding.imageViewMoveNext.setOnClickListener {
                updateMoveImageViewAlpha(binding)
                onNextMonth()
            }

            updateMoveImageViewAlpha(binding)
            bindDate(binding, binding.readingStatus?.current_time_frame)
            binding.textViewPeriodTitle.text = when (this@ReadingHistoryAdapter.periodType) {
                Common.PeriodType.WEEK -> {
                    context.getString(R.string.reading_history_week_title)
                }
                Common.PeriodType.MONTH -> {
                    context.getString(R.string.reading_history_month_title)
                }
                Common.PeriodType.YEAR -> {
                    context.getString(R.string.reading_history_year_title)
                }
                Common.PeriodType.CUMULATIVE -> {
                    context.getString(R.string.reading_history_cumulative_title)
                }
            }
            binding.textViewPeriodSubtitle.text = when (this@ReadingHistoryAdapter.periodType) {
                Common.PeriodType.WEEK -> {
                    context.getString(R.string.reading_history_week_subtitle)
                }
                Common.PeriodType.MONTH -> {
                    context.getString(R.string.reading_history_month_subtitle)
                }
                Common.PeriodType.YEAR -> {
                    context.getString(R.string.reading_history_year_subtitle)
                }
                Common.PeriodType.CUMULATIVE -> {
                    context.getString(R.string.reading_history_cumulative_subtitle)
                }
            }

            // Both calls read the same readingStatus. The minutes rule depends on the hours being
            // hidden exactly when they equal "0".
            bindVisibleHours(binding)
            bindVisibleMinutes(binding)

            // Applies the new binding variable to the layout's expressions now rather than on the
            // next frame, so the row is complete when this bind returns.
            binding.executePendingBindings()
        }
    }
}
