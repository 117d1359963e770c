/*
 * Shows reading time as a bar chart list: the first row is a header and each later row is one bar
 * per ReadDuration, styled by the PeriodType fixed at construction. setData replaces the whole
 * list and puts an empty ReadDuration at index 0, so adapter positions match readingHistories
 * indices. getMultiType maps position 0 to the header type and every other position to the record
 * type, and onBindHolder routes each holder by its binding class. The total and TimeFrame stored
 * by setData are read while binding. Paging is off: isMore is false and sendMoreRequest does
 * nothing.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.databinding.TextPairBinding as ItemReadingBarChartHeaderBinding
import app.databinding.CardGridBinding4 as ItemReadingBarChartRecordBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common.PeriodType
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadDuration
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.TimeFrame
import kr.co.quasanex.youngkangapp.R
/**
 * @description 나의 독서기록에서 사용하는 그래프형식 어댑터
 * - 나의 독서기록-독서현황에서 사용되는 그래프형태의 리스트를 표시하기 위한 어댑터
 *
 * @class ReadingBarChartAdapter
 * @param context 어댑터가 붙을 Activity,Fragment,ViewGroup 의 context
 */
class ReadingBarChartAdapter(
    private val context: Context,
    private val periodType: PeriodType
) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    companion object

    /**
     * After a non-empty setData, index 0 is the header placeholder and getOriginItemCount counts
     * it, so 7 records give 8 rows.
     */
    private val readingHistories = mutableListOf<ReadDuration>()
    private var totalDurationCount: Int? = 0
    /**
     * Passed to getDateStr for each record row; like the total, it keeps its old value when
     * setData receives an empty list.
     */
    private var currentTimeFrame: TimeFrame? = null

    override fun isMore() = false

    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        return when(viewType){
            0 -> {
                ItemReadingBarChartHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            }
            1 -> {
                ItemReadingBarChartRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            }
            else -> null
        }
    }

    /**
     * Position 0 is type 0 (header) and any other position is type 1 (record), matching the two
     * branches of getCreateTypeView.
     */
    override fun getMultiType(position: Int): Int {
        return when(position == 0) {
            true -> 0
            false -> 1
        }
    }

    override fun getCreateView(parent: ViewGroup): View {
        return View(parent.context)
    }

    override fun sendMoreRequest(position: Int) {}

    override fun getOriginItemCount(): Int {
        return readingHistories.size
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val binding = holder.binding
        when(binding){
            is ItemReadingBarChartHeaderBinding -> {
                bindHeader(binding, position)
            }
            is ItemReadingBarChartRecordBinding -> {
                bindRecord(binding, position)
            }
        }
    }

    /**
     * The placeholder item is fetched but not used; both texts come only from periodType and
     * totalDurationCount, and WEEK and MONTH share the weekly total format.
     */
    private fun bindHeader(binding: ItemReadingBarChartHeaderBinding?, position: Int) {
        val item = readingHistories[position]
        item.let {
            binding?.firstText?.text = when (periodType){
                PeriodType.WEEK -> context.getString(R.string.last_week)
                PeriodType.MONTH -> context.getString(R.string.this_month)
                PeriodType.YEAR -> context.getString(R.string.this_year)
                PeriodType.CUMULATIVE -> context.getString(R.string.cumulative)
            }
            binding?.secondText?.text = when (periodType){
                PeriodType.WEEK -> context.getString(R.string.reading_record_bar_chart_weekly_total_format,totalDurationCount.toString())
                PeriodType.MONTH -> context.getString(R.string.reading_record_bar_chart_weekly_total_format,totalDurationCount.toString())
                PeriodType.YEAR -> context.getString(R.string.reading_record_bar_chart_monthly_total_format,totalDurationCount.toString())
                PeriodType.CUMULATIVE -> context.getString(R.string.reading_record_bar_chart_yearly_total_format,totalDurationCount.toString())
            }
        }
    }

    private fun bindRecord(binding: ItemReadingBarChartRecordBinding?, position: Int) {
        val item = readingHistories[position]
        item.let {
            binding?.tvDate?.text = item.getDateStr(periodType, currentTimeFrame)
            // Every period sets this text, so a recycled row never keeps a day name from an
            // earlier bind.
            binding?.tvDayOfWeek?.text = when (periodType == PeriodType.WEEK){
                true -> item.dayOfWeekStr
                false -> ""
            }

            // 기록 그래프
            val oneMonthSecond = 1260
            val oneYearSecond = 6000

            // The elvis return ends binding when binding is null, which also lets the lines below
            // use binding without safe calls. The number passed to getRecordPercentage depends on
            // the period: 3 * 60 = 180 for WEEK, 1260 for MONTH, 6000 for YEAR and 6000 * 10 =
            // 60000 for CUMULATIVE.
            BindingUtils.setWeight(binding?.cardViewPercentage ?: return,
                item.getRecordPercentage(
                    when (periodType){
                        PeriodType.WEEK -> 3 * 60
                        PeriodType.MONTH -> oneMonthSecond
                        PeriodType.YEAR -> oneYearSecond
                        PeriodType.CUMULATIVE -> oneYearSecond * 10
                    }
                ))
            binding.tvReadingTime.text = item.readingTime(periodType)
            binding.tvReadingCount.text = context.getString(R.string.contents_unit, item.reading_count.toString())

            // A null is_read counts as not read.
            val isRead = item.is_read == true
            // A read row keeps at least 2dp of bar width, so even a tiny percentage shows a bar;
            // an unread row may shrink to zero width.
            binding.cardViewPercentage.minimumWidth = when (isRead){
                true -> DPIUtil.shared.dp2px(2f).toInt()
                false -> 0
            }
            // Each text colour and the card background below pick one colour for read rows and
            // another for unread ones, and both branches always set a value, so recycled rows take
            // the new state.
            binding.tvDate.setTextColor(ContextCompat.getColor(context, when (isRead){
                true -> R.color.gray_90
                false -> R.color.reading_record_date_inactive
            }))
            binding.tvDayOfWeek.setTextColor(ContextCompat.getColor(context, when (isRead){
                true -> R.color.gray_50
                false -> R.color.yk_gray_30
            }))
            binding.tvReadingTime.setTextColor(ContextCompat.getColor(context, when (isRead){
                true -> R.color.gray_76
                false -> R.color.yk_gray_30
            }))
            binding.tvReadingCount.setTextColor(ContextCompat.getColor(context, when (isRead){
                true -> R.color.gray_67
                false -> R.color.yk_gray_30
            }))
            binding.cardViewRecord.setCardBackgroundColor(ContextCompat.getColor(context, when (isRead){
                true -> R.color.system_background
                false -> R.color.yk_gray_10
            }))

            // padding
            binding.container.run {
                setPadding(
                    DPIUtil.shared.dp2px(20f).toInt(),
                    DPIUtil.shared.dp2px(6f).toInt(),
                    DPIUtil.shared.dp2px(20f).toInt(),
                    when (position + 1 == readingHistories.size){
                        true -> DPIUtil.shared.dp2px(32f)
                        false -> DPIUtil.shared.dp2px(6f)
                    }.toInt()
                )
            }
        }
    }

    /**
     * 독서기록 데이터 설정
     * @param readingHistoryItems 기록들
     * @param totalDurationCount 헤더에 표시할 총계
     */
    fun setData(readingHistoryItems: List<ReadDuration>?, totalDurationCount: Int?, timeFrame: TimeFrame?) {
        // The old size is announced as removed before the list is cleared. A null or empty input
        // returns right after clearing, which leaves no rows at all, not even the header, and
        // keeps the previous total and time frame. Otherwise the placeholder goes in at index 0
        // ahead of the records, and each index is announced as inserted one at a time, so 5
        // records give insertions at 0 through 5.
        val originSize = readingHistories.size
        notifyItemRangeRemoved(0, originSize)
        readingHistories.clear()
        if (readingHistoryItems.isNullOrEmpty()) return
        // 0번 위치는 헤더용 항목
        readingHistories.add(0, ReadDuration())
        readingHistories.addAll(readingHistoryItems)
        this.totalDurationCount = totalDurationCount
        currentTimeFrame = timeFrame
        for (i in readingHistories.indices) notifyItemInserted(i)
    }
}
