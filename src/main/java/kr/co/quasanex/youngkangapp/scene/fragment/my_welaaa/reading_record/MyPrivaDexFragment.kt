/*
 * Shows a reading-record screen: a header that cycles through the week, month and year reading
 * summaries every ten seconds, a random quote card, the user's profile, and a ViewPager2 of period
 * pages under a TabLayout. onViewCreated builds the pager adapter with one content page per
 * PeriodType, starts the view model loads, and observes its readingSummary, userInfo and
 * randomQuote LiveData to bind the views. The header cycling runs in a Main-dispatcher coroutine
 * held in headerAnimationJob; it is cancelled and restarted on each summary bind and cancelled in
 * onPause and onDestroyView. Child pages call back into this fragment through lambdas that push
 * detail, search, status, category or web view fragments.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record

import app.databinding.MainTabsBinding2 as FragmentMyPrivaDexBinding
import kr.co.quasanex.youngkangapp.R
import android.content.res.Configuration
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.PeriodType
import kr.co.quasanex.youngkangapp.common.Common.SearchEntryPointType
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.RandomQuoteResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryStatus
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchContentsFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_category_status.MyCategoryStatusFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.MyReadingStatusFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.MyReadingStatusViewPagerAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.webview.WebViewFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.reading_record.MyPrivaDexViewModel

/**
 * 나의 기록 - 목록
 */
class MyPrivaDexFragment(private val periodType: Common.PeriodType = Common.PeriodType.WEEK) : WelaaaBaseFragment() {

    private val viewModel: MyPrivaDexViewModel by viewModels()
    /**
     * Created in onViewCreated; the tab-reselect listener and the page callback read pages through
     * its getFragment.
     */
    private var viewPagerAdapter: MyReadingStatusViewPagerAdapter? = null
    private var headerAnimationJob: Job? = null  // 10초마다 트랜지션 반복을 위한 Job
    /**
     * Starts at -1 so the first onPageSelected, even for position 0, counts as a change and loads
     * that page.
     */
    private var currentViewPagerPage = -1

    /**
     * Throws once onDestroyView has cleared _binding, so it may only be read while the view
     * exists.
     */
    private val binding: FragmentMyPrivaDexBinding
        get() = _binding!!
    private var _binding: FragmentMyPrivaDexBinding? = null

    /**
     * Fades title and body to alpha 0 over 500 ms, swaps the text in the end action, then fades
     * back in over 500 ms; a null appearData leaves both texts empty. It returns early when the
     * view is gone, because the header coroutine can still fire after onDestroyView.
     */
    private fun animateLayoutTransition(appearData: ReadingSummaryStatus?) {
        if (_binding == null) {
            return
        }
        val binding = binding

        // 페이드 아웃 애니메이션 설정
        binding.txtContentsTitle.animate().alpha(0f).setDuration(500).withEndAction {
            binding.txtContentsTitle.text = appearData?.summaryHeader
            binding.txtContentsTitle.animate().alpha(1f).setDuration(500).start()
        }

        binding.txtReadingCountAndTime.animate().alpha(0f).setDuration(500).withEndAction {
            binding.txtReadingCountAndTime.text = appearData?.summaryBody
            binding.txtReadingCountAndTime.animate().alpha(1f).setDuration(500).start()
        }
    }

    /**
     * Only cancels; the reference is kept, and a later bindReadingSummary replaces it.
     */
    private fun animationJobCancel() {
        headerAnimationJob?.cancel()
    }

    private fun bindQuote(data: RandomQuoteResponse) {
        // Animates the size changes of containerQuote caused by the new message and author
        // lengths.
        TransitionManager.beginDelayedTransition(binding.containerQuote)
        binding.txtQuote.text = data.message
        binding.txtQuoteWriter.text = data.author

        binding.imageViewAuthor.loadUrl(data.image_url)
    }

    /**
     * 요약 정보를 바인딩한다
     */
    private fun bindReadingSummary() {
        // Stops any running loop first, so repeated calls from the observer and onReturn do not
        // stack several loops on one header.
        animationJobCancel()

        // The observer's emitted value is ignored; the current LiveData value is read here
        // instead.
        val data = viewModel.readingSummary.value
        // The built header and body strings are stored on each status object so the loop can show
        // them later without rebuilding them.
        val thisWeeks = data?.this_week_status
        if (thisWeeks != null) {
            thisWeeks.summaryHeader = summaryHeader(PeriodType.WEEK, thisWeeks)    // 헤딩
            thisWeeks.summaryBody = summaryBody(thisWeeks)                         // 내용
        }

        val thisMonths = data?.this_month_status
        if (thisMonths != null) {
            thisMonths.summaryHeader = summaryHeader(PeriodType.MONTH, thisMonths) // 헤딩
            thisMonths.summaryBody = summaryBody(thisMonths)                       // 내용
        }

        val thisYears = data?.this_year_status
        if (thisYears != null) {
            thisYears.summaryHeader = summaryHeader(PeriodType.YEAR, thisYears)    // 헤딩
            thisYears.summaryBody = summaryBody(thisYears)                         // 내용
        }

        // Entries may be null when the response lacks a period; such an entry fades the header to
        // empty text.
        val summaries = listOf(thisWeeks, thisMonths, thisYears)

        // Week is shown at once, matching curIndex 0, so the first switch goes to month.
        binding.txtContentsTitle.text = thisWeeks?.summaryHeader
        binding.txtReadingCountAndTime.text = thisWeeks?.summaryBody

        // 10초마다 다음 기간의 요약으로 변경한다
        var curIndex = 0
        // The scope is not tied to the lifecycle, so the loop stops only through
        // animationJobCancel.
        headerAnimationJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                delay(10_000L) // 10초 기다림

                // 인덱스를 업데이트하고 애니메이션 실행
                curIndex = (curIndex + 1) % summaries.size
                animateLayoutTransition(summaries[curIndex])
            }
        }

    }

    private fun bindUserInfo(userInfo: APIUserInfo.Response) {
        // Falls back from nickname to name, and to the retired-member string when both are null or
        // blank.
        binding.txtNickname.text = if (userInfo.nickname.isNullOrBlank()) {
            if (userInfo.name.isNullOrBlank()) {
                getString(R.string.str_member_retired)
            } else {
                userInfo.name
            }
        } else {
            userInfo.nickname
        }
        binding.imageViewProfile.loadUrl(userInfo.thumbnail_image_url, null)
    }


    /**
     * Maps a period to its analytics property string; any period other than week, month or year
     * gets the total string.
     */
    private fun getPeriodEventProperty(periodType: PeriodType) = when (periodType) {
        PeriodType.WEEK -> getString(R.string.ev_property_week)
        PeriodType.MONTH -> getString(R.string.ev_property_month)
        PeriodType.YEAR -> getString(R.string.ev_property_year)
        else -> getString(R.string.str_total)
    }

    /**
     * Pages follow enum order, so a page index equals PeriodType.ordinal, which setupTabLayout and
     * setupViewPager rely on when opening periodType.
     */
    private fun getViewPagerList(): List<MyPrivaDexContentsFragment> {
        val list = arrayListOf<MyPrivaDexContentsFragment>()
        PeriodType.values().forEach {
            list.add(MyPrivaDexContentsFragment(it, this, { id, type ->
                onContentDetail(id, type)
            }, {
                onCategory()
            }, {
                onReadingStatus(it)
            }, {
                // Receives the page's period, opens its category status, and logs the click with
                // that period's property.
                pushFragment(MyCategoryStatusFragment(it, "나모독"))
                TrackingLogic.logAnalyticsLogEvent("Myreading_category_click", mapOf(
                    "type" to getPeriodEventProperty(it), "open" to "나모독"))
            }, {
                this.onRecommendQuote()
            }, {
                this.onRecommendOpinion()
            }))
        }
        return list
    }

    /**
     * Only starts the requests; results reach the views through the observers set in initObserve.
     */
    private fun initLoad() {
        viewModel.loadReadingSummary()
        viewModel.loadRandomQuote()
    }

    private fun initObserve() {
        viewModel.readingSummary.observe(viewLifecycleOwner) {
            bindReadingSummary()
        }
        viewModel.userInfo.observe(viewLifecycleOwner) { response ->
            response?.let {
                bindUserInfo(it)
            }
        }
        viewModel.randomQuote.observe(viewLifecycleOwner) { data ->
            bindQuote(data!!)
        }
    }

    private fun onCategory() {
        pushFragment(SearchContentsFragment(SearchEntryPointType.CATEGORY))
    }

    /**
     * 콘텐츠 상세 페이지로 이동한다
     */
    private fun onContentDetail(id: Int, type: Common.ContentType) {
        pushFragment(DetailFragment(id, type))
    }

    private fun onReadingStatus(periodType: PeriodType) {
        pushFragment(MyReadingStatusFragment(periodType))
    }

    private fun onRecommendOpinion() {
        // Opens the Q&A web page with tabs hidden; it differs from onRecommendQuote only in the
        // qnatype value.
        WebViewFragment().run {
            originUrl = Common.WEB_URL + "cs/qna?qnatype=20&show_tab=false"
            title = this@MyPrivaDexFragment.getString(R.string.str_write_opinion)
            this@MyPrivaDexFragment.pushFragment(this)
        }
    }

    private fun onRecommendQuote() {
        WebViewFragment().run {
            originUrl = Common.WEB_URL + "cs/qna?qnatype=18&show_tab=false"
            title = this@MyPrivaDexFragment.getString(R.string.str_write_opinion)
            this@MyPrivaDexFragment.pushFragment(this)
        }
    }

    private fun setupAccessibility() {
        with(AccessibilityHelper) {
            binding.tabContainer.initAccessibilityTypeButton(getString(R.string.str_welaaa_my_reading_record))
        }
    }

    private fun setupLandscapeTab() {
        // A null context counts as portrait, so nothing is widened.
        val isLandscape = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            // Posted so the tab views exist; child 0 of the TabLayout is the strip that holds one
            // view per tab.
            binding.tabLayout.post {
                val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
                for (i in 0 until tabStrip.childCount) {
                    tabStrip.getChildAt(i).apply {
                        // 400 dp is converted to pixels for the current density before being used
                        // as each tab's minimum width.
                        minimumWidth = DPIUtil.shared.dp2px(400f).toInt()
                    }
                }
            }
        }
    }

    private fun setupListener() {
        binding.tabContainer.setOnClickListener {
            showPrivaDexInfoPopup()
            TrackingLogic.logAnalyticsLogEvent("Myreading_information_click", mapOf("type" to "나모독"))
        }
        binding.btnRefreshQuote.setOnClickListener {
            // Reloads the quote; the new value arrives through the randomQuote observer.
            viewModel.loadRandomQuote(true)
            TrackingLogic.logAnalyticsLogEvent("Myreading_saying_refresh_click", emptyMap())
        }
        binding.btnOpenQuote.setOnClickListener {
            onRecommendQuote()
            TrackingLogic.logAnalyticsLogEvent("Myreading_saying_inquiry_click", mapOf("type" to "상단배너"))
        }
    }

    private fun setupTabLayout() {
        val binding = binding
        // Titles positions 0–3 by PeriodType, in the same order as the pages; any other position
        // gets an empty title.
        val tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            val title = when (position) {
                0 -> PeriodType.WEEK.getPrivaDexTabName(requireContext())
                1 -> PeriodType.MONTH.getPrivaDexTabName(requireContext())
                2 -> PeriodType.YEAR.getPrivaDexTabName(requireContext())
                3 -> PeriodType.CUMULATIVE.getPrivaDexTabName(requireContext())
                else -> ""
            }
            tab.text = title
        }
        tabLayoutMediator.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // Reselecting the current tab reloads that page, since onPageSelected does not fire
            // when the page stays the same.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                (viewPagerAdapter?.getFragment(tab?.position ?: 0) as? MyPrivaDexContentsFragment)?.updateData()
            }
        })

        // Posted so the mediator's tabs exist before selecting; the tab is selected first, then
        // the pager jumps without smooth scrolling.
        binding.pager.post {
            if (periodType.ordinal != 0) {
                binding.tabLayout.getTabAt(periodType.ordinal)?.select()
            }
            binding.pager.setCurrentItem(periodType.ordinal, false)
        }
    }

    private fun setupViewPager() {
        with(binding.pager) {
            // The pager does not save or restore its own state, and swiping is off, so pages
            // change only through the tabs.
            isSaveEnabled = false
            isUserInputEnabled = false
            adapter = viewPagerAdapter
            // Runs before setupTabLayout; the posted block there sets the same page again once the
            // layout is ready.
            setCurrentItem(periodType.ordinal)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Loads data once for each change of page; selecting the same page again is
                    // handled by the reselect listener.
                    if (position != currentViewPagerPage) {
                        currentViewPagerPage = position
                        (viewPagerAdapter?.getFragment(position) as? MyPrivaDexContentsFragment)?.updateData()
                    }
                }
            })
        }
    }

    private fun showPrivaDexInfoPopup() {
        // The info layout is inflated without a parent and handed to the dialog as its content.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_recommend_book_info, null)
        TotalDialogUtil(activity = requireActivity()).run {
            // Shows a one-button dialog whose callbacks do nothing; the button only closes it.
            oneButtonDialog(
                mode = Common.Mode.LightMode,
                view = dialogView,
                okTitle = getString(R.string.okay),
                listener = object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {

                    }

                    override fun cancelClick() {

                    }
                }).show(false)
        }
    }

    private fun summaryBody(data: ReadingSummaryStatus): String {
        // Elvis binds tighter than the comparison, so null hours count as 0. Hours 2.7 with count
        // 5 gives the with-hours text with "5" and "2" (toInt truncates); hours 0.5 gives the
        // count-only text; 0 or null gives the no-reading text.
        return if (data.reading_hours ?: 0f > 0f) {
            if (data.reading_hours ?: 0f >= 1f) {
                getString(R.string.str_reading_with_hours, Utils.formatNumberComma(data.reading_count ?: 0), Utils.formatNumberComma((data.reading_hours ?: 0f).toInt()))
            } else {
                getString(R.string.str_reading, Utils.formatNumberComma(data.reading_count ?: 0))
            }
        } else {
            getString(R.string.str_there_is_no_reading_yet)
        }
    }

    /**
     * 나의독서 헤더 생성
     */
    private fun summaryHeader(periodType: Common.PeriodType, data: ReadingSummaryStatus): String {
        // When true, the "_time" variant of each header string is chosen; with no reading time the
        // plain variant is used.
        val isReading = data.reading_hours ?: 0f > 0f
        return when (periodType) {
            Common.PeriodType.WEEK -> {
                if (isReading) {
                    getString(R.string.str_reading_room_weekly_time, data.month.toString(), data.weekOfMonthStr)
                } else {
                    getString(R.string.str_reading_room_weekly, data.month.toString(), data.weekOfMonthStr)
                }
            }

            Common.PeriodType.MONTH -> {
                if (isReading) {
                    getString(R.string.str_reading_room_monthly_time, data.month.toString())
                } else {
                    getString(R.string.str_reading_room_monthly, data.month.toString())
                }
            }

            Common.PeriodType.YEAR -> {
                if (isReading) {
                    getString(R.string.str_reading_room_yearly_time, data.year.toString())
                } else {
                    getString(R.string.str_reading_room_yearly, data.year.toString())
                }
            }

            else -> ""
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container; the base class receives the root through setContentView.
        _binding = FragmentMyPrivaDexBinding.inflate(inflater)
        super.setContentView(inflater, binding.root)
        return binding.root
    }

    override fun setContent() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before the job is cancelled, so a pending tick or end action that runs in
        // between finds a null binding.
        _binding = null
        animationJobCancel()
    }

    override fun onPause() {
        super.onPause()
        // The loop is not resumed here; onReturn restarts it through bindReadingSummary.
        animationJobCancel()
    }

    override fun onReturn() {
        super.onReturn()
        // Rebuilds the header strings from the current summary and restarts the ten-second loop.
        bindReadingSummary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets data-binding expressions in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        // Must exist before setupViewPager assigns it to the pager.
        viewPagerAdapter = MyReadingStatusViewPagerAdapter(this, getViewPagerList())

        // Loads start before observers are added; LiveData still delivers the latest value to an
        // observer when it is added.
        initLoad()
        initObserve()
        setupViewPager()
        setupTabLayout()
        setupListener()
        setupLandscapeTab()
        setupAccessibility()
    }
}
