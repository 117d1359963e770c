/*
 * Shows the month section as a rolling pager of MonthPagerFragment pages built from a
 * MonthResponse. The constructor creates the adapter from the host fragment, and setData binds the
 * items once and configures the margin, padding and rolling view. onClear stops rolling and drops
 * the adapter. Each page gets the shared meta object plus this view's content type and whether the
 * recommend tab is selected.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding.AutoRollingBinding2 as MonthViewBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse
import kr.co.quasanex.youngkangapp.scene.fragment.viewpager.MonthPagerFragment

class RollingMonthView : MainTypeBaseView {

    private val binding = MonthViewBinding.inflate(LayoutInflater.from(context))

    private var monthData: MonthResponse? = null
    private var baseActivity: FragmentActivity? = null

    private var adapter: InfinityViewPagerAdapter? = null

    constructor(context: Context, contentType: Common.ContentType?, fragment: Fragment) : super(context, contentType = contentType, mainType = MainType.TYPE_MONTH) {
        baseActivity = fragment.requireActivity()
        addView(binding.root)
        if (baseActivity != null) {
            adapter = InfinityViewPagerAdapter(fragment)
        }
    }

    override fun onClear() {
        binding.rollingView.stopRolling()
        binding.rollingView.clearAdapter()
        super.onClear()
    }

    override fun setData(data: SectionInfo) {
        super.setData(data)

        // Only the first call with data binds pages, and after that the adapter keeps its items.
        if ((adapter?.count ?: 0) > 0) {
            return
        }
        data.sectionData ?: return

        // sectionData must be a MonthResponse, because the cast throws for any other type.
        monthData = data.sectionData as MonthResponse

        // A null items list falls through and keeps the adapter's previous dataList.
        val isEmpty = monthData?.items?.isEmpty() ?: false
        if (isEmpty)
            return

        // Any running timer is cancelled before the adapter is rebound.
        binding.rollingView.timerCancel()
        adapter?.let {
            val list = monthData?.items ?: it.dataList
            it.dataList = list
            it.infinityDelegate = object : InfinityViewPagerAdapter.InfinityAdapterDelegate {
                override fun createFragment(position: Int): Fragment {
                    val item = monthData?.items?.get(position)
                    val meta = monthData?.meta
                    val fragment = MonthPagerFragment(item, meta)
                    fragment.contentType = contentType
                    // This is read from the tab selection at the moment each page is created, not
                    // when setData runs.
                    fragment.isRecommendTab = (mainSelectedTabType == Common.MainTabType.RECOMMEND)
                    return fragment
                }
            }
        }
        binding.viewPager.offscreenPageLimit = if (Common.isTablet(context)) 6 else 3

        val sideMargin = DPIUtil.shared.dp2px(20f)
        val gap = DPIUtil.shared.dp2px(8f)
        // Phone margin combines the 20dp side margin and the 8dp gap, converted back to dp.
        var pageMargin = DPIUtil.shared.px2dp(sideMargin + gap)

        if (Common.isTablet(context)) {
            // On tablets the margin is what remains of the screen width beside a 320dp page
            val widthDP = DPIUtil.shared.dp2px(320f)
            pageMargin = DPIUtil.shared.widthPixels - sideMargin - widthDP + gap
            pageMargin = DPIUtil.shared.px2dp(pageMargin)
        } else {
            // Phones instead get 20dp of right padding on the pager, given in pixels.
            binding.viewPager.setPadding(0, 0, DPIUtil.shared.dp2px(20f).toInt(), 0)
        }

        binding.rollingView
            .setViewPager(binding.viewPager, false)
            .setActivity(baseActivity ?: FragmentActivity())
            .setPageMargin(pageMargin)
            .setAdapter(adapter)

        binding.rollingView.currentPosition = 0
    }
}
