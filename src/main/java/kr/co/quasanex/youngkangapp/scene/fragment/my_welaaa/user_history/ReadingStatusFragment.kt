/*
 * Shows a user's reading history: a header with the membership period, a month pager, three bar
 * charts (titles read per month, monthly reading time and daily reading time) and a benefit
 * banner. onCreateView inflates the binding and onViewCreated wires it to the view model. A single
 * observer of viewModel.use then rebuilds the pages, charts and banner from each value it emits.
 * The pager's scroll callback reports the shown page to the view model and dims the month arrows
 * at either end. Swiping is turned off, so onBackMonth and onNextMonth move the pager one page at
 * a time, and the binding exists only between onCreateView and onDestroyView.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_history

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import java.text.DecimalFormat

import app.databinding.TabPagerBinding as ReadingStatusBinding

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIUsageInfo
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchContentsFragment
import kr.co.quasanex.youngkangapp.scene.fragment.tutorial.ViewPagerAdapter
import kr.co.quasanex.youngkangapp.scene.viewModel.my_welaaa.ReadingStatusViewModel

class ReadingStatusFragment : WelaaaBaseFragment() {
    companion object

    /**
     * Backing field for binding; it is set in onCreateView and cleared in onDestroyView so the
     * fragment does not keep the destroyed view tree.
     */
    private var _binding: ReadingStatusBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so every
     * method that touches views must run inside that window.
     */
    private val binding: ReadingStatusBinding
        get() = _binding!!

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not
     * removal of the fragment.
     */
    private val viewModel: ReadingStatusViewModel by viewModels()

    /**
     * Holds one page fragment per monthly_total_play_list entry; this same list object is handed
     * to ViewPagerAdapter each time the pager is set up.
     */
    private val fragmentList = ArrayList<Fragment>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData used in layout expressions follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.vm = viewModel

        bindHeaderTitle()
        // Observing starts before the chart padding is set, but LiveData delivers only once the
        // view lifecycle is started, which is after this method returns, so the charts are built
        // after setupChartLayout.
        initObserve()
        setupChartLayout()
    }

    override fun setContent() {

    }

    private fun bindHeaderTitle() {
        // A missing profile counts as a period of 0; the unit is read the same way and may be
        // null.
        val period = Utils.formatNumberComma(Pref.welaaaAuth?.profile?.register_period ?: 0)
        val unit = Pref.welaaaAuth?.profile?.register_period_unit

        val titleStr = getString(R.string.title_reading_status_header_title, period, unit)
        // Bolds only the first place where the formatted period text appears in the title.
        binding.txtTitle.text = titleStr.run {
            val builder = SpannableStringBuilder(this)
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                this.indexOf(period),
                this.indexOf(period) + period.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder
        }
    }

    private fun initObserve() {
        // Each emission rebuilds every section from the new value: pages first, then the pager,
        // then the three charts and the banner.
        viewModel.use.observe(viewLifecycleOwner) {
            // 페이지 설정
            setupFragmentList(it.monthly_total_play_list ?: listOf())
            setupViewPager()

            // 컨텐츠 독서 횟수 설정
            bindReadingUsageBar(it.monthly_total_count)

            // 최근 독서 시간 설정
            bindMonthlyUsageBar(it.monthly_play_time_list)

            // 일별 독서 시간 설정
            bindDailyUsageBar(it.daily_play_time_list)

            // 월 1만6천원 배너
            bindMembershipBanner(it.benefit_price ?: 0)
        }
    }

    private fun setupChartLayout() {
        // Vertical padding is 16dp on every device; only the horizontal value depends on
        // Common.isTablet.
        val verticalPadding = DPIUtil.shared.dp2px(16f).toInt()
        // 모바일은 16dp, 태블릿은 64dp
        val padding = DPIUtil.shared.dp2px(
            if (Common.isTablet(requireContext())) 64f else 16f
        )
            .toInt()
        binding.fragmentWelaaa.setContentPadding(padding, verticalPadding, padding, verticalPadding)

        // 차트의 마진 조절 (태블릿 64dp, 모바일은 16dp)
        (binding.linearLayoutMonthlyContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The cast above requires this container's parent to be a ConstraintLayout; the
            // reading container gets no matching margin.
            marginStart = padding
            marginEnd = padding

            // Reassigning the params makes the view request a new layout, so the changed margins
            // take effect.
            binding.linearLayoutMonthlyContainer.layoutParams = this
        }
        (binding.linearLayoutDailyContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = padding
            marginEnd = padding

            binding.linearLayoutDailyContainer.layoutParams = this
        }
    }

    private fun setupFragmentList(list: List<APIUsageInfo.MonthlyTotalPlayList>) {
        // Called on each emission of use. Existing pages are removed from fragmentList and the
        // new ones are added, so each emission replaces the previous pages.
        val fragments = list.map { ReadingStatusMonthlyFragment(it) }
        fragmentList.clear()
        fragmentList.addAll(fragments)
    }

    private fun setupViewPager() {
        // ViewPager 설정
        with(binding) {
            viewPager.apply {
                // Turns off view state saving for the pager, so its page is not restored from
                // saved state and is set below on each setup instead.
                isSaveEnabled = false
                // A new adapter is created on every emission, so the pager shows the current
                // contents of fragmentList.
                adapter = ViewPagerAdapter(this@ReadingStatusFragment, fragmentList)
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // Swiping is off; pages change only through setCurrentItem, as in onBackMonth and
                // onNextMonth.
                isUserInputEnabled = false
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                        // Passes the page position to updateCurrentPlayTime on every scroll frame,
                        // including programmatic page changes, then refreshes the arrow state.
                        this@with.vm?.updateCurrentPlayTime(position)

                        updateMoveImageViewAlpha(position)
                    }
                })

                visibility = View.VISIBLE
                translationY = 100f // 초기 위치 (아래)
                alpha = 0f // 초기 투명도 (보이지 않음)
                // Slides the pager up from 100 px below and fades it in over 250 ms;
                // setListener(null) drops any listener left on the view's shared animator. The
                // pager then jumps without animation to the last index of monthly_play_time_list,
                // for example index 5 for six months, or to 0 when that value is null.
                animate()
                    .translationY(0f) // 원래 위치로
                    .alpha(1f) // 완전히 보이게
                    .setDuration(250) // 애니메이션 지속 시간
                    .setListener(null)

                // 마지막 페이지로 이동
                setCurrentItem(
                    this@with.vm?.use?.value?.monthly_play_time_list?.let { it.size - 1 } ?: 0,
                    false
                )
            }
        }
    }

    fun onBackMonth() {
        // Stops at page 0, so repeated taps on the first month do nothing.
        val currPos = binding.viewPager.currentItem
        if (currPos > 0) {
            binding.viewPager.setCurrentItem(currPos - 1, true)
        }
    }

    fun onNextMonth() {
        val currPos = binding.viewPager.currentItem
        // With no adapter lastIndex is -1, so the check fails and the pager does not move.
        val lastIndex = (binding.viewPager.adapter?.itemCount ?: 0) - 1
        if (currPos < lastIndex) {
            binding.viewPager.setCurrentItem(currPos + 1, true)
        }
    }

    /**
     * Called from the pager scroll callback: an arrow at an end is dimmed to 0.3 and disabled.
     * With 3 pages, position 0 dims only back and position 2 dims only next. With no adapter at
     * position 0, both arrows are dimmed and disabled.
     */
    internal fun updateMoveImageViewAlpha(position: Int) {
        val adapter = binding.viewPager.adapter
        val itemCount = adapter?.itemCount ?: 0

        binding.imgBackMonth.alpha = if (position > 0) 1.0f else 0.3f
        binding.imgNextMonth.alpha = if (position < itemCount - 1) 1.0f else 0.3f

        binding.imgBackMonth.isEnabled = position > 0
        binding.imgNextMonth.isEnabled = position < itemCount - 1
    }

    /*
        독서 시간 그래프 바 만들어주기
     */
    private fun bindMonthlyUsageBar(list: ArrayList<APIUsageInfo.MonthlyPlayTime>) {
        // 데이터가 모두 0이거나 비어있는 경우 데이터없음을 표시한다.
        list.all { it.total_minute == 0 }.let {
            binding.linearLayoutMonthlyContainer.isGone = it
            binding.linearLayoutEmptyMonthly.isGone = !it
        }

        // 그래프 범위를 5시간(300분) 단위로 올림
        val maxValue = list.maxByOrNull { it.total_minute }?.total_minute?.plus(299)?.div(300)?.times(300) ?: 0

        // maxValue is the largest total_minute rounded up to a multiple of 300; a top of 301
        // minutes gives 600, so a 150-minute month draws at 25 percent.
        val percentList = list.map {
            (it.total_minute.toFloat() / maxValue) * 100
        }

        // Labels use play_hour and play_minute while bar heights use total_minute; a month whose
        // play_hour is 0 shows minutes only.
        list.forEachIndexed { index, monthlyPlayTime ->
            val data = if (monthlyPlayTime.play_hour == 0) {
                getString(R.string.minutes, monthlyPlayTime.play_minute.toString())
            } else {
                getString(
                    R.string.hours_minutes,
                    monthlyPlayTime.play_hour.toString(),
                    monthlyPlayTime.play_minute.toString()
                )
            }

            // 차트 아이템 추가
            val view =
                UsageBarView(requireContext()).apply {
                    setDate(
                        getString(
                            R.string.month,
                            monthlyPlayTime.month.toString()
                        )
                    )
                    setData(data)
                    setPercent(percentList[index])
                }
            binding.linearLayoutMonthlyContainer.addView(view)

            // A weight-1 spacer goes between each pair of bars but not after the last, so the
            // leftover width splits evenly into list.size - 1 gaps.
            if (index != list.size - 1) {
                val view = View(context).apply {
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                        .apply { weight = 1f }

                    layoutParams = params
                }
                binding.linearLayoutMonthlyContainer.addView(view)
            }
        }
    }

    /*
        일별 독서 시간 만들어주기
     */
    private fun bindDailyUsageBar(list: ArrayList<APIUsageInfo.DailyPlayTime>) {
        // 데이터가 모두 0이거나 비어있는 경우 데이터없음을 표시한다.
        list.all { it.play_minute == 0 }.let {
            binding.linearLayoutDailyContainer.isGone = it
            binding.linearLayoutEmptyDaily.isGone = !it
        }

        // 최대 재생 시간(분)을 기준으로 그래프 범위 계산
        val maxValue = list.maxByOrNull { it.play_minute }?.play_minute?.toFloat() ?: 0f
        // The maximum is rounded up to a whole hour in integer math. For m = 61 this gives 120.
        val maxHour = ((maxValue.toInt() + 59) / 60 * 60).toFloat()

        // Each percent is play_minute over the hour-rounded maximum; with a top of 61 minutes the
        // range is 120, so 30 minutes draws at 25 percent.
        val percentList = list.map {
            (it.play_minute / maxHour) * 100
        }

        list.forEachIndexed { index, dailyPlayTime ->
            val view =
                UsageBarView(requireContext()).apply {
                    // The date label joins month and day with a dot, for example 3.15 for month 3,
                    // day 15.
                    setDate("${dailyPlayTime.month}.${dailyPlayTime.day}")
                    setData(getString(R.string.minutes, dailyPlayTime.play_minute.toString()))
                    setPercent(percentList[index])
                }
            binding.linearLayoutDailyContainer.addView(view)

            // Uses the same spacer rule as the monthly chart.
            if (index != list.size - 1) {
                val view = View(context).apply {
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                        .apply { weight = 1f }

                    layoutParams = params
                }
                binding.linearLayoutDailyContainer.addView(view)
            }
        }
    }

    /*
        읽은 오디오북 수 데이터 만들어주기
     */
    private fun bindReadingUsageBar(list: List<APIUsageInfo.MonthlyTotalCount>?) {
        // 데이터가 모두 0이거나 비어있는 경우 데이터없음을 표시한다.
        val isEmpty = list == null || list.all { it.count == 0 }
        // A null count is not equal to 0, so an entry with a null count keeps the chart visible; a
        // null list shows the empty state and adds no bars.
        binding.linearLayoutReadingContainer.isGone = isEmpty
        binding.linearLayoutEmptyReading.isGone = !isEmpty

        // Null counts rank as 0 when the maximum is found.
        val maxValue = list?.maxByOrNull { it.count ?: 0 }?.count ?: 0
        // 맥스값을 5 단위로 올림하여 맞추어줌
        val maxCount = (maxValue + 4) / 5 * 5

        // Counts are scaled against maxValue rounded up to a multiple of 5; a top of 7 gives 10,
        // so a count of 3 draws at 30 percent, and null counts draw as 0.
        val percentList = list?.map {
            ((it.count ?: 0).toFloat() / maxCount) * 100
        }

        list?.forEachIndexed { index, playCount ->
            val view = UsageBarView(requireContext()).apply {
                setDate(getString(R.string.month, playCount.month.toString()))
                setData(
                    getString(
                        R.string.audiobook_size,
                        playCount.count.toString()
                    )
                )
                setPercent(
                    percentList?.get(index) ?: 0f
                )
            }
            binding.linearLayoutReadingContainer.addView(view)

            if (index != list.size - 1) {
                val view = View(context).apply {
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                        .apply { weight = 1f }

                    layoutParams = params
                }
                binding.linearLayoutReadingContainer.addView(view)
            }
        }
    }

    // 월 1만6천원 배너
    private fun bindMembershipBanner(benefitPrice: Int) {
        // The banner shows only when the benefit is strictly above 16000; at exactly 16000 it
        // stays hidden, though its text is still set below.
        val hasValue = benefitPrice > 16000
        binding.cardViewBanner.isVisible = hasValue

        // DecimalFormat groups digits with the default locale's separator, so 16500 becomes 16,500
        // where that separator is a comma. The same string is then searched for in the message, so
        // the underline falls on the amount.
        val formatValue = DecimalFormat("#,###").format(benefitPrice)
        val htmlText = getString(R.string.title_my_welaaa_benefit_total, formatValue)
        binding.txtBenefitMessage.text = htmlText.run {
            val builder = SpannableStringBuilder(this)
            builder.setSpan(
                UnderlineSpan(),
                indexOf(formatValue),
                indexOf(
                    formatValue
                ) + formatValue.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder
        }
    }

    fun showMonthlyHistoryPopup() {
        val dialog = TotalDialogUtil(requireActivity())
        val message = getString(R.string.title_monthly_history_message)
        // Both click handlers are empty, so the dialog only displays the message.
        dialog.oneButtonTextDialog(message, listener = object : TotalDialogUtil.DialogClickListener {
            override fun okClick() {
            }

            override fun cancelClick() {
            }
        })
            .show(true)
    }

    fun showMembershipBenefitPopup() {
        val dialog = TotalDialogUtil(requireActivity())
        val message = getString(R.string.title_membership_benefit_message)
        // Follows the same one-button pattern as showMonthlyHistoryPopup, with a different
        // message.
        dialog.oneButtonTextDialog(message, listener = object : TotalDialogUtil.DialogClickListener {
            override fun okClick() {
            }

            override fun cancelClick() {
            }
        })
            .show(true)
    }

    fun onCategory(index: Int) {
        // Opens the search screen in category mode, then logs the click. index picks the
        // button_location value: 0, 1 and 2 map to fixed labels, and any other index logs an empty
        // string.
        pushFragment(SearchContentsFragment(Common.SearchEntryPointType.CATEGORY))
        TrackingLogic.logAnalyticsLogEvent(
            "Lorsavio_play_history_trend_contents_click",
            mapOf(
                "button_location" to when (index) {
                    0 -> "독서권수"
                    1 -> "월별독서시간"
                    2 -> "일별독서시간"
                    else -> ""
                }
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the root is handed to the base class's setContentView, and
        // the same root is returned.
        _binding = ReadingStatusBinding.inflate(inflater)
        binding.fragment = this@ReadingStatusFragment
        _binding?.also {
            setContentView(inflater, it.root)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this, reading binding throws, so callbacks that outlive the view must not touch
        // it.
        _binding = null
    }
}
