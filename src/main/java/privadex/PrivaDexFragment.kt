/*
 * Hosts one ReadingStatusFragment per PeriodType in a ViewPager2 that has swiping turned off, with
 * tabs attached through TabLayoutMediator. A page changes only through tab taps, a page's period
 * click, or the initial selection. lastPosition records the page last reported selected and is
 * reset to -1 whenever a tab is unselected or a period is clicked. Selecting a tab reloads its
 * page from the default time frame. Reselecting a tab reloads it only when its position still
 * equals lastPosition. The binding and pager adapter exist only between onCreateView and
 * onDestroyView.
 */
package privadex

import app.detail2.TabFragmentAdapter
import app.navigation.BaseFragment
import app.databinding.TabPagerBaseBinding
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.widget.ViewPager2
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common.PeriodType

class PrivaDexFragment(
    val initialPeriod: PeriodType = PeriodType.WEEK
) : BaseFragment() {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView.
     */
    var binding: TabPagerBaseBinding? = null
    private var pagerAdapter: TabFragmentAdapter? = null
    /**
     * -1 means no page is currently recorded.
     */
    private var lastPosition: Int = -1

    override fun initViews() {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabPagerBaseBinding.inflate(inflater, container, false)
        setupView(inflater, binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager's adapter is cleared before the binding is dropped, so the destroyed view no
        // longer holds the TabFragmentAdapter.
        binding?.viewPager?.adapter = null
        pagerAdapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.lifecycleOwner = viewLifecycleOwner

        // ViewPager2 세팅 (Fragment 기반)
        val generator = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                lastPosition = position
            }
        }
        val readingStatusFragment = mutableListOf<ReadingStatusFragment>()
        // Pages are created in PeriodType declaration order, so page index equals ordinal;
        // setCurrentItem, the tab titles and the period click all rely on this. The providers hand
        // the pages fixed placeholders: an empty label, (0, 0, 0) and a null time frame.
        PeriodType.values().forEach { periodType ->
            readingStatusFragment.add(
                ReadingStatusFragment(periodType,
                    dateLabelProvider = { "" },
                    summaryProvider = { Triple(0, 0, 0) },
                    timeFrameProvider = { null },
                    periodClickListener = { clickedPeriod ->
                        lastPosition = -1
                        binding!!.viewPager.setCurrentItem(clickedPeriod.ordinal, false)
                    },
                    onRetry = { },
                    onRefresh = { })
            )
        }
        pagerAdapter = TabFragmentAdapter(this, ArrayList<androidx.fragment.app.Fragment>(readingStatusFragment))
        with(binding!!.viewPager) {
            // The pager neither saves nor restores its own position, so each new view starts at
            // initialPeriod; with user input disabled, swipes can't change pages.
            isSaveEnabled = false
            isUserInputEnabled = false
            adapter = pagerAdapter
            setCurrentItem(initialPeriod.ordinal)
            registerOnPageChangeCallback(generator)
        }

        // TabLayout ↔ ViewPager 연결 (Mediator)
        with(binding!!) {
            // Position p is titled by PeriodType.values()[p]; the when has no else branch, so it
            // names every constant and PeriodType has exactly these four.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = getString(
                    when (PeriodType.values()[position]) {
                        PeriodType.WEEK -> R.string.activity_read_mode_period_week
                        PeriodType.MONTH -> R.string.activity_read_mode_period_month
                        PeriodType.YEAR -> R.string.activity_read_mode_period_year
                        PeriodType.CUMULATIVE -> R.string.activity_read_mode_period_cumulative
                    }
                )
            }.attach()

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Resets the selected page to its default time frame; a page not yet attached
                    // defers the reload to its onResume.
                    tab?.position?.let { readingStatusFragment.getOrNull(it)?.reload(true) }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    lastPosition = -1
                }
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Skips the reload unless this tab is the page recorded by the callback, for
                    // example right after an unselect or a period click has set lastPosition to
                    // -1.
                    if(tab?.position != lastPosition) {
                        return
                    }
                    tab?.position?.let { position ->
                        readingStatusFragment.getOrNull(position)?.reload(true)
                    }
                }
            })

            // Posted so that it runs after the tabs are attached, and the selection then goes
            // through the listener added above.
            viewPager.post { tabLayout.selectTab(tabLayout.getTabAt(initialPeriod.ordinal)) }
        }

        // 가로 모드일 때 탭 레이아웃 갱신
        context?.resources?.configuration?.also { if(it.orientation == Configuration.ORIENTATION_LANDSCAPE) binding!!.tabLayout.post { binding?.tabLayout?.requestLayout() } }
    }

    /** The page last reported selected (-1 for none), under the name the page callbacks use. */
    var selectedTab: Int
        get() = lastPosition
        set(value) { lastPosition = value }

    /** The pager's adapter, one ReadingStatusFragment per period. */
    val adapter get() = pagerAdapter
}
