/*
 * Shows one period's reading status as a single RecyclerView that chains four section adapters
 * (history, bar chart, most-action, content list) through a ConcatAdapter. The view model's
 * readingStatus feeds the first three sections and fires a one-time view event, while
 * readingStatusContents feeds the paged content list. Period picks from the history section and
 * outside calls to updateData both go through performUpdate, which clears the list, scrolls to the
 * top and asks the view model to reload for periodType. updateData calls that arrive while the
 * view is not ready are held in pendingUpdate and run from onResume.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status

import app.databinding.RecyclerBinding4 as FragmentMyReadingStatusContentsBinding
import kr.co.quasanex.youngkangapp.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusContentsItem
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.TimeFrame
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.adapter.ReadingBarChartAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.adapter.ReadingContentsAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.adapter.ReadingHistoryAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.adapter.ReadingMostActionAdapter
import kr.co.quasanex.youngkangapp.scene.viewModel.reading_record.MyReadingStatusViewModel

/**
 * 나의 독서현황 시청기록 fragment
 */
class MyReadingStatusContentsFragment(
    private val periodType: Common.PeriodType,
    private val onHotContents: () -> Unit,
    private val onHotEbooks: () -> Unit,
    private val onUsageContents: () -> Unit,
    private val onPrivaDex: (Int, Common.ContentType, Boolean) -> Unit,
    private val onBookmark: () -> Unit,
    private val onRating: () -> Unit
) : Fragment() {
    /** fragment viewBinding */
    private var _binding: FragmentMyReadingStatusContentsBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView;
     * code that can run outside that window must check _binding first, as updateData does.
     */
    private val binding get() = _binding!!

    /** viewModel */
    private val viewModel: MyReadingStatusViewModel by viewModels()

    /** Adapter */
    private var historyAdapter: ReadingHistoryAdapter? = null
    private var barChartAdapter: ReadingBarChartAdapter? = null
    private var readingContentsAdapter: ReadingContentsAdapter? = null
    private var mostActionAdapter: ReadingMostActionAdapter? = null

    /**
     * Holds the four adapters in a fixed order, and the span lookup in setupRecyclerView must walk
     * the same order to map positions correctly.
     */
    private var concatAdapter: ConcatAdapter? = null

    /**
     * Stays true until the first non-null readingStatus is shown, so the detail view event is
     * logged once per entry; resetFirstEntryEvent sets it again for the next entry.
     */
    private var firstEntryEvent = true

    /** 최초 진입여부 */
    fun resetFirstEntryEvent() {
        firstEntryEvent = true
    }

    /**
     * Builds the click event properties; each null field is swapped for 0, an empty string or a
     * one-item list with an empty string, because Map<String, Any> cannot hold nulls.
     */
    private fun getContentEventProperty(data:ReadingStatusContentsItem):Map<String, Any>{
        val params = hashMapOf<String, Any>()
        data.apply {
            params["content_id"] = content_id ?: 0
            params["content_code"] = content_code ?: ""
            params["title"] = title ?: ""
            params["category_id_list"] = category_codes ?: listOf("")
            params["con_class"] = content_type ?: 0
            params["author"] = author ?: ""
            params["type"] = getPeriodEventProperty()
        }
        return params
    }

    /**
     * The when covers all four PeriodType values; getString needs the fragment to be attached.
     */
    private fun getPeriodEventProperty():String{
        return when (periodType) {
            Common.PeriodType.WEEK ->getString(R.string.event_period_week)

            Common.PeriodType.MONTH ->getString(R.string.event_period_month)

            Common.PeriodType.YEAR ->getString(R.string.event_period_year)

            Common.PeriodType.CUMULATIVE ->getString(R.string.event_period_cumulative)
        }
    }

    /**
     * Formats the period label for events; a null timeFrame or null field turns into the text
     * "null" through toString before formatting, and CUMULATIVE has no label, so it gives an empty
     * string.
     */
    private fun getTimeFrameEventProperty(timeFrame: TimeFrame?): String {
        return when (periodType) {
            Common.PeriodType.WEEK -> {
                getString(
                    R.string.event_time_frame_week,
                    timeFrame?.year.toString(),
                    timeFrame?.month.toString(),
                    timeFrame?.week_of_month.toString()
                )
            }
            Common.PeriodType.MONTH -> {
                getString(
                    R.string.event_time_frame_month,
                    timeFrame?.year.toString(),
                    timeFrame?.month.toString()
                )
            }
            Common.PeriodType.YEAR -> {
                getString(
                    R.string.event_time_frame_year,
                    timeFrame?.year.toString()
                )
            }
            Common.PeriodType.CUMULATIVE ->""
        }
    }

    /**
     * 미디어 사용현황 관련 옵저빙
     */
    private fun initObserve() {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // added again when the view is recreated.
        viewModel.readingStatus.observe(viewLifecycleOwner) {
            // A null value is ignored and every section keeps what it last showed.
            it ?: return@observe
            historyAdapter?.setData(it)

            val content = it.contents_read_by_duration
            // Picks the duration series that matches the period: days of week for WEEK, weeks of
            // month for MONTH, months for YEAR, years for CUMULATIVE; if contents_read_by_duration
            // is missing, the chart gets null data and count.
            barChartAdapter?.setData(
                when (periodType) {
                    Common.PeriodType.WEEK -> content?.read_days_of_week?.toList()

                    Common.PeriodType.MONTH -> content?.read_weeks_of_month?.toList()

                    Common.PeriodType.YEAR -> content?.read_months?.toList()

                    Common.PeriodType.CUMULATIVE -> content?.read_years?.toList()
                }, content?.total_duration_count, it.current_time_frame
            )

            mostActionAdapter?.setData(
                it.most_highlighted_content,
                it.most_read_content,
                it.my_life_content,
                it.most_concentrated_day
            )

            binding.recyclerView.smoothScrollToPosition(0)
            // The flag is cleared before logging, so later emissions, such as reloads after a
            // period click, do not log this event again until resetFirstEntryEvent is called.
            if(firstEntryEvent){
                firstEntryEvent = false
                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_playhistory_detail_view",
                    mapOf(
                        "type" to getPeriodEventProperty(),
                        "period" to getTimeFrameEventProperty(it.current_time_frame),
                    ),
                    true
                )
            }
        }



        viewModel.readingStatusContents.observe(viewLifecycleOwner) {
            // Page 0 replaces the list; any later page is appended to the items already shown.
            if (readingContentsAdapter?.page == 0) {
                readingContentsAdapter?.setContentItems(it!!)
            } else {
                readingContentsAdapter?.updateContentItems(it)
            }
        }
    }

    /** 독서 현황 조회 또는 목록 초기화용 */
    private fun performUpdate(timeFrame: TimeFrame?) {
        // Clears the old period's content rows before the reload, so they do not stay on screen
        // while the new data loads.
        readingContentsAdapter?.removeAll()
        binding.recyclerView.smoothScrollToPosition(0)

        // A null timeFrame sends no time frame to the view model.
        viewModel.loadReadingStatus(periodType, timeFrame)
    }

    private fun setupRecyclerView() {
        val context = context ?: requireContext()
        // The callback gets the time frame chosen in the history section, reloads for it, then
        // logs the period click with that frame.
        historyAdapter = ReadingHistoryAdapter(context, periodType) {
            performUpdate(it)
            TrackingLogic.logAnalyticsLogEvent(
                "Myreading_playhistory_period_click",
                mapOf(
                    "type" to getPeriodEventProperty(),
                    "period" to getTimeFrameEventProperty(it),
                )
            )
        }
        barChartAdapter = ReadingBarChartAdapter(context, periodType)
        mostActionAdapter = ReadingMostActionAdapter(
            context,
            periodType,
            onHotContents,
            onHotEbooks,
            onUsageContents,
            onPrivaDex,
            onBookmark,
            onRating
        )

        // A content click opens the item only when content_id is not null, and a null is_available
        // counts as available; the paging callback requests only pages after 0, using the time
        // frame of the last loaded status.
        readingContentsAdapter = ReadingContentsAdapter(
            context, periodType,
            { data ->
                data.content_id?.let { id ->
                    onPrivaDex(
                        id,
                        data.contentType,
                        data.is_available ?: true
                    )
                    TrackingLogic.logAnalyticsLogEvent("Myreading_playhistory_contents_click", getContentEventProperty(data))
                }
            }, { page ->
                if (page != 0) {
                    viewModel.loadReadingStatusContents(
                        periodType,
                        viewModel.readingStatus.value?.current_time_frame, page
                    )
                }
            }
        )

        concatAdapter = ConcatAdapter(historyAdapter, barChartAdapter, mostActionAdapter, readingContentsAdapter)
        // Tablets get two columns, so content rows can sit two per row.
        val spanCount = if (Common.isTablet(context)) 2 else 1
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Walks the adapters in concat order and subtracts each one's count until
                        // the position falls inside one; content rows take 1 span, every other
                        // section takes the full width. Example: with one item each in history,
                        // chart and most-action, position 4 leaves seek 1 inside the content
                        // adapter, so it gets 1 span.
                        var seek = position
                        for (adapter in
                        arrayOf<RecyclerView.Adapter<*>?>(
                            historyAdapter,
                            barChartAdapter,
                            mostActionAdapter,
                            readingContentsAdapter
                        )) {
                            val count = adapter?.itemCount ?: 0

                            if (seek < count) {
                                return if (adapter == readingContentsAdapter) 1
                                else spanCount
                            } else {
                                seek -= count
                            }
                        }

                        // A position past every adapter's count falls back to full width.
                        return spanCount
                    }
                }
            }
            adapter = concatAdapter
        }
    }

    /**
     * Set by updateData when the view is not ready, and cleared in onResume after the deferred
     * reload runs.
     */
    private var pendingUpdate: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyReadingStatusContentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view is not held; the adapters stay set and are
        // replaced in the next setupRecyclerView.
        _binding = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Runs the held reload with no time frame, then clears the flag so it runs only once.
        if (pendingUpdate) {
            performUpdate(null)
            pendingUpdate = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the data-binding layout observe LiveData on the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        // Adapters are created before the observers are added, so observed data always has an
        // adapter to reach.
        setupRecyclerView()
        initObserve()
    }

    fun updateData(resetTimeFrame: Boolean = true) {
        // Before the fragment is attached or while its view is destroyed, binding and adapters are
        // not ready. The request is kept and run from onResume with a null time frame, so
        // resetTimeFrame=false is not kept.
        if (!isAdded || _binding == null) {
            pendingUpdate = true
            return
        }

        // true drops the time frame; false reuses the time frame of the current status, which is
        // null if nothing has loaded yet.
        val timeFrame = if (resetTimeFrame) null
        else viewModel.readingStatus.value?.current_time_frame

        performUpdate(timeFrame)
    }
}
