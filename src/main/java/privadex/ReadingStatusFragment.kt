/*
 * Shows one period's reading status as a single RecyclerView built from a ConcatAdapter of header,
 * chart, detail and record-list adapters. On tablets it uses a two-column grid in which only the
 * record rows share a row. The fragment-scoped ViewModel does the loading, and its two LiveData
 * streams are passed to ReadingStatusCallback for as long as the view lives. A call to
 * loadReadingStatus clears the record list, resets paging, scrolls to the top and asks the
 * ViewModel for the given time frame. If reload is called before the fragment has a view, it only
 * sets pendingReload, and onResume performs the load.
 */
package privadex

import app.reading.ReadingStatusViewModel
import app.databinding.RecyclerPageBaseBinding
import app.readinghistory.ReadDurationAdapter
import app.readinghistory.PlayHistoryAdapter
import app.readinghistory.ReadingStatusAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.adapter.ReadingHistoryAdapter as ReadingStatusHeaderAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.PeriodType
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.TimeFrame

class ReadingStatusFragment(val periodType: PeriodType,
                            private val dateLabelProvider: () -> String?,
                            private val summaryProvider: () -> Triple<Int, Int, Int>,
                            private val timeFrameProvider: () -> TimeFrame?,
                            private val periodClickListener: (PeriodType) -> Unit,
                            private val onRetry: () -> Unit,
                            private val onRefresh: () -> Unit) : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so methods that use binding!! require a
     * live view.
     */
    var binding: RecyclerPageBaseBinding? = null
    var summaryAdapter: ConcatAdapter? = null
    /**
     * These three are assigned in onViewCreated, and getSpanSize reads all of them on every
     * layout.
     */
    lateinit var headerAdapter: ReadingStatusHeaderAdapter
    lateinit var chartAdapter: ReadDurationAdapter
    lateinit var detailAdapter: PlayHistoryAdapter
    /**
     * Stays null until onViewCreated; until then, loadReadingStatus skips clearing the list.
     */
    var recordAdapter: ReadingStatusAdapter? = null

    /**
     * viewModels() scopes the ViewModel to this fragment, so each period page keeps its own state.
     */
    val viewModel: ReadingStatusViewModel by viewModels()

    var initialized: Boolean = true
    /**
     * Set by reload when there is no view yet, and consumed once by onResume.
     */
    private var pendingReload: Boolean = false

    val periodTitle: String
        get() = when (periodType) {
            PeriodType.WEEK -> getString(R.string.activity_read_mode_period_week)
            PeriodType.MONTH -> getString(R.string.activity_read_mode_period_month)
            PeriodType.YEAR -> getString(R.string.activity_read_mode_period_year)
            PeriodType.CUMULATIVE -> getString(R.string.activity_read_mode_period_cumulative)
        }

    /**
     * A null timeFrame, or a null field, is formatted as the text "null" because toString is
     * called on a nullable value; CUMULATIVE always yields an empty label.
     */
    fun getPeriodLabel(timeFrame: TimeFrame?): String {
        return when (periodType) {
            PeriodType.WEEK -> {
                getString(R.string.reading_status_week_range,
                    timeFrame?.year.toString(),
                    timeFrame?.month.toString(),
                    timeFrame?.week_of_month.toString())
            }
            PeriodType.MONTH -> {
                getString(
                    R.string.reading_status_month_range,
                    timeFrame?.year.toString(),
                    timeFrame?.month.toString()
                )
            }
            PeriodType.YEAR -> {
                getString(
                    R.string.reading_status_year_range,
                    timeFrame?.year.toString()
                )
            }
            PeriodType.CUMULATIVE -> ""
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.lifecycleOwner = viewLifecycleOwner
        val context = this.context ?: requireContext()
        val mode = periodType

        // Choosing a time frame in the header reloads the whole page for that frame.
        headerAdapter = ReadingStatusHeaderAdapter(context, mode) { timeFrame: TimeFrame? -> loadReadingStatus(timeFrame) }

        chartAdapter = ReadDurationAdapter(context, mode)

        // The wrapping lambdas call the providers on each use, so the adapter always sees their
        // current values.
        detailAdapter = PlayHistoryAdapter(
            context,
            mode,
            { dateLabelProvider() },
            { summaryProvider() },
            { timeFrameProvider() },
            PrivaDexClickCallback(this, 0),
            { onRetry() },
            { onRefresh() }
        )

        // A tap is ignored when content_id is null, and a null is_available counts as available.
        // Paging ignores page 0; later pages load for the latest response's time frame, or for
        // null if no response has arrived yet.
        val recordAdapter = ReadingStatusAdapter(
            context,
            mode,
            { item -> item?.content_id?.let { contentClickListener(it, item.contentType, item.is_available ?: true) } },
            { page: Int -> if (page != 0) viewModel.loadStatus(periodType, viewModel.statusResponse.value?.current_time_frame, page) }
        )
        this.recordAdapter = recordAdapter

        summaryAdapter = ConcatAdapter(headerAdapter, chartAdapter, detailAdapter, recordAdapter)
        
        val useTwoColumns = Common.isTablet(requireContext())
        val spanCount = if (useTwoColumns) 2 else 1
        val layoutManager = GridLayoutManager(this.context, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // 기록 목록 위의 항목은 전체 너비를 차지
                override fun getSpanSize(position: Int): Int {
                    // Recomputed on every call, so the boundary moves with the first three
                    // adapters' counts. For example, with 1 + 1 + 2 items on a tablet, positions
                    // 0–3 take both spans and the records from position 4 on sit two to a row.
                    val fullWidthCount = headerAdapter.itemCount + chartAdapter.itemCount + detailAdapter.itemCount
                    return if (position < fullWidthCount) spanCount else 1
                }
            }
        }

        with(binding!!.recyclerView) {
            this.layoutManager = layoutManager
            this.adapter = summaryAdapter
        }
        
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.statusResponse.observe(viewLifecycleOwner) {
            ReadingStatusCallback(this, 0).invoke(it)
        }
        viewModel.statusContents.observe(viewLifecycleOwner) {
            ReadingStatusCallback(this, 2).invoke(it)
        }
    }
    
    /**
     * 페이지네이션을 리셋하고 목록을 초기화합니다.
     */
    fun reload(resetPosition: Boolean) {
        // Not attached yet or without a view, so the reload is deferred to onResume, which always
        // calls loadReadingStatus(null); a deferred reload resets to the default time frame
        // whatever resetPosition was.
        if (!isAdded || binding == null) {
            pendingReload = true
            return
        }

        // A reset loads the default period (null); otherwise the page keeps the frame from the
        // last response, which is also null when there is none yet.
        val timeFrame = if (resetPosition) {
            null
        } else {
            viewModel.statusResponse.value?.current_time_frame
        }
        loadReadingStatus(timeFrame)
    }

    fun loadReadingStatus(timeFrame: TimeFrame?) {
        val adapter = recordAdapter
        if (adapter != null) {
            // Notifies the removal of every current row, empties the list in place and restarts
            // paging from 0.
            val items = adapter.items
            adapter.notifyItemRangeRemoved(0, items?.size ?: 0)
            items?.removeAll(items)
            adapter.page = 0
        }
        binding!!.recyclerView.smoothScrollToPosition(0)

        viewModel.loadReadingStatus(periodType, timeFrame)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerPageBaseBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The binding is released before the base class tears the view down.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A deferred reload always uses the default time frame, whatever resetPosition was.
        if (pendingReload) {
            loadReadingStatus(null)
            pendingReload = false
        }
    }

    /**
     * A played content's tap, handled as the hosting reading-record screen handles its own:
     * unavailable content gets the notice, the rest the reading-record sheet.
     */
    fun contentClickListener(cId: Int, type: Common.ContentType, available: Boolean) {
        // requireParentFragment throws if this page isn't hosted inside another fragment, so the
        // tap is handled on behalf of the hosting screen.
        PrivaDexClickCallback(requireParentFragment(), 1).invoke(cId, type, available)
    }

    /** Whether the page's detail-view event is still to be logged; the first status loaded logs it once. */
    var trackPending: Boolean = true
}
