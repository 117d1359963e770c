/*
 * Builds the reading-record screen. initViews fills a pager with one PrivaDexFragment per period
 * type, wires the tabs and icons, and sends the user-info, summary and random-quote requests; the
 * screen then observes the view model's summary and quote. updateSummary turns each period's
 * status into a header and body and starts a job that rotates them. onDestroyView cancels that job
 * and drops the binding, so code that runs later must cope with a null binding.
 */
package app.privadex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.MainTabsBindingBase
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.detail2.TabFragmentAdapter
import app.dialog.PageCallbacks
import app.dispatch.TaggedDispatcher
import app.navigation.BaseFragment
import app.reading.RandomQuoteCallback
import app.reading.ReadingDetailViewModel
import app.reading.SummaryCallback
import app.ui.actions.DispatchTask
import app.webview.PopupData
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingRandomQuote
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingSummary
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryStatus

/**
 * "My reading": the user, a random quote, this week's, month's and year's reading in turn, and one
 * PrivaDexFragment page per period. The my_reading deep link opens it at periodType.
 */
class PeriodSelectEvent @JvmOverloads constructor(
    val periodType: Common.PeriodType = Common.PeriodType.WEEK
) : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; updateSummary checks it for null before it
     * touches any view.
     */
    var binding: MainTabsBindingBase? = null
    val viewModel: ReadingDetailViewModel by viewModels()
    var adapter: TabFragmentAdapter? = null

    /** The page shown; -1 until the pager reports one. */
    var selected = -1

    /**
     * The summary rotation that is running; updateSummary replaces it, and it is cancelled with
     * the view.
     */
    private var rotationJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<MainTabsBindingBase>(inflater, R.layout.fragment_my_reading_record, container, false)
        this.binding = binding
        // the layout's root, not the base's field root (the CoordinatorLayout inside it)
        setupView(inflater, binding.getRoot())
        return binding.getRoot()
    }

    override fun initViews() {
        // The binding is non-null only between onCreateView and onDestroyView, so this must run
        // within that window or it throws.
        val binding = binding!!
        // Data-bound expressions in the layout then follow the view's lifecycle, not the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        // Each page calls back into this fragment: content taps push a DetailFragment, and the
        // inquiry tap opens board type 20.
        val pages = ArrayList<Fragment>()
        // One page per PeriodType value, in declaration order, so the tab positions follow the
        // enum's order.
        Common.PeriodType.values().forEach { period ->
            pages.add(
                PrivaDexFragment(
                    period, this,
                    contentLoader = { id, type -> pushFragment(DetailFragment(id, type, null)) },
                    onInquiryClick = { openInquiry(20) },
                    onWeekSelected = { PrivaDexCallback2(this, 2).invoke(period) },
                    onMonthSelected = PrivaDexCallback2(this, 1),
                    onYearSelected = PrivaDexCallback2(this, 2),
                    onCumulativeSelected = { showQuoteInquiry() }
                )
            )
        }
        // The adapter is set before the mediator is attached; TabLayoutMediator throws if the
        // pager has no adapter when it attaches.
        adapter = TabFragmentAdapter(this, pages)
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(PageCallbacks(this, 2))
        TabLayoutMediator(binding.tabLayout, binding.pager, TaggedDispatcher(this, 7)).attach()
        // Both are posted, so they run after the current layout work rather than before the tabs
        // and pages exist.
        binding.tabLayout.post(app.dispatch2.DispatchTask(this, 3))
        binding.pager.post(DispatchTask(9, this, binding))

        // A null quote is ignored; only an actual value reaches the callback.
        viewModel.randomQuote.observe(viewLifecycleOwner) { it?.let { PrivaDexCallback2(this, 0).invoke(it) } }
        viewModel.summary.observe(viewLifecycleOwner, PrivaDexCallback2(this, 3))
        binding.iconOne.setOnClickListener(PrivaDexClickListener(this, 0))
        binding.iconTwo.setOnClickListener(PrivaDexClickListener(this, 1))
        binding.iconThree.setOnClickListener(PrivaDexClickListener(this, 2))

        // A null answer body is still passed on to callback kind 4; onFailure does nothing here.
        APIUserInfo.Request().send(this, object : kr.co.quasanex.youngkangapp.connection.APIClient.Result<APIUserInfo.Response> {
            override fun onSuccess(code: Int, data: APIUserInfo.Response?) {
                PrivaDexCallback2(this@PeriodSelectEvent, 4).invoke(data)
            }

            override fun onFailure(code: Int, message: String): Boolean = false
        })
        APIMyReadingSummary.Request().send(viewModel, SummaryCallback(viewModel))
        APIMyReadingRandomQuote.Request().send(viewModel, RandomQuoteCallback(viewModel), false)
    }

    override fun onDestroyView() {
        // Cancelled before the binding is dropped, so the rotation does not outlive the view.
        rotationJob?.cancel()
        binding = null
        super.onDestroyView()
    }

    /**
     * Shows this week's reading and then, every ten seconds, this month's and this year's in turn.
     */
    fun updateSummary() {
        val binding = binding ?: return
        val data = viewModel.summary.value
        // Periods with no status are dropped, and each status that is present is tagged with its
        // period so that summaryHeader can pick its strings. For example, week and year statuses
        // alone give a two-entry list that starts with the week.
        val statuses = listOfNotNull(
            data?.this_week_status?.also { it.periodType = Common.PeriodType.WEEK },
            data?.this_month_status?.also { it.periodType = Common.PeriodType.MONTH },
            data?.this_year_status?.also { it.periodType = Common.PeriodType.YEAR }
        )
        // Header and body are worked out once and stored on each status, so StatusFadeAction only
        // has to copy them into the views.
        statuses.forEach {
            it.summaryHeader = summaryHeader(it)
            it.summaryBody = summaryBody(it)
        }
        // Cancelled before the early return below, so an empty summary also stops the old rotation
        // and leaves the texts as they were.
        rotationJob?.cancel()
        val first = statuses.firstOrNull() ?: return
        binding.titleFour.text = first.summaryHeader
        binding.titleFive.text = first.summaryBody
        // The counter starts at 0, the status already shown.
        val index = Ref.IntRef()
        rotationJob = viewLifecycleOwner.lifecycleScope.launch { SummaryRotationJob(this, index, statuses, this@PeriodSelectEvent) }
    }

    /** Opens the inquiry board where the user can suggest a quote. */
    fun showQuoteInquiry() {
        openInquiry(18)
    }

    private fun openInquiry(qnaType: Int) {
        val page = PopupData()
        // For example, qnaType 18 gives the web base followed by cs/qna?qnatype=18&show_tab=false.
        page.url = Common.WEB_URL + "cs/qna?qnatype=$qnaType&show_tab=false"
        page.title = getString(R.string.str_write_opinion)
        pushFragment(page)
    }

    /**
     * Hours pick the wording. For example, 2.7 hours and a count of 5 give the hours string with 5
     * and 2 (the hours are truncated); 0.5 hours give the count-only string; 0 or null gives the
     * no-reading text.
     */
    private fun summaryBody(data: ReadingSummaryStatus): String {
        val hours = data.reading_hours ?: 0f
        return if (hours > 0f) {
            if (hours >= 1f) {
                getString(R.string.str_reading_with_hours, Utils.formatNumberComma(data.reading_count ?: 0), Utils.formatNumberComma(hours.toInt()))
            } else {
                getString(R.string.str_reading, Utils.formatNumberComma(data.reading_count ?: 0))
            }
        } else {
            getString(R.string.str_there_is_no_reading_yet)
        }
    }

    /**
     * The period picks the string family, and any hours above zero pick its time variant. A week
     * also passes its week of the month, and any other period gives an empty header.
     */
    private fun summaryHeader(data: ReadingSummaryStatus): String {
        val isReading = (data.reading_hours ?: 0f) > 0f
        return when (data.periodType) {
            Common.PeriodType.WEEK -> getString(if (isReading) R.string.str_reading_room_weekly_time else R.string.str_reading_room_weekly, data.month.toString(), data.getWeekOfMonthStr())
            Common.PeriodType.MONTH -> getString(if (isReading) R.string.str_reading_room_monthly_time else R.string.str_reading_room_monthly, data.month.toString())
            Common.PeriodType.YEAR -> getString(if (isReading) R.string.str_reading_room_yearly_time else R.string.str_reading_room_yearly, data.year.toString())
            else -> ""
        }
    }
}
