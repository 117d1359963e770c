/*
 * Shows a rolling pager of monthly items in the home tab, filled from a MonthResponse. setData
 * builds the pager once through an InfinityViewPagerAdapter with a MonthPageFactory. It sets the
 * page limit, margin and padding for phone or tablet before handing the pager, activity and
 * adapter to bannerView. onShow stops rolling and clears the rolling view's adapter.
 */
package app.main.section

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import kr.co.quasanex.youngkangapp.R
import app.databinding.BannerPagerBinding
import app.home2.HomeTabFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse

@SuppressLint("ClickableViewAccessibility")
class MonthSection(
    context: Context,
    type: Common.ContentType?,
    fragment: HomeTabFragment
) : SectionView(context, type, CurationViewType.TYPE_MONTH) {

    val binding =
        DataBindingUtil.inflate<BannerPagerBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_month_pager,
            null,
            false,
        )

    private val baseActivity: FragmentActivity?

    private var adapter: InfinityViewPagerAdapter? = null
    var monthResponse: MonthResponse? = null

    init {
        // requireActivity needs the fragment to be attached when the section is built.
        baseActivity = fragment.requireActivity()
        addView(binding.root)
        if (baseActivity != null) {
            adapter = InfinityViewPagerAdapter(fragment)
        }
    }

    override fun onShow() {
        binding.run {
            bannerView.stopRolling()
            bannerView.clearAdapter()
        }
    }

    override fun setData(data: BannerListData) {
        super.setData(data)
        // Once the adapter holds items, repeat calls change nothing here beyond the superclass
        // update.
        if ((adapter?.count ?: 0) <= 0) {
            // A null value returns without touching the pager.
            monthResponse = (data.value ?: return) as MonthResponse

            // A null items list still proceeds, and the adapter then keeps its own dataList.
            if (monthResponse?.items?.isEmpty() != true) {
                binding.run {
                    bannerView.timerCancel()

                    adapter?.let {
                        it.setDataList(monthResponse?.items ?: it.dataList)
                        it.setInfinityDelegate(MonthPageFactory(this@MonthSection))
                    }

                    var pageLimit = 3
                    if (Common.isTablet(context)) {
                        pageLimit = 6
                    }

                    pager.run {
                        offscreenPageLimit = pageLimit
                    }

                    // The phone margin is 20dp plus 8dp, round-tripped through pixels, so 28. At
                    // density 2 that is 40 + 16 = 56px.
                    val marginStart = DPIUtil.shared.dp2px(20f)
                    val marginBetween = DPIUtil.shared.dp2px(8f)
                    var pageMargin = DPIUtil.shared.px2dp(marginStart + marginBetween)

                    if (Common.isTablet(context)) {
                        val mainPadding = DPIUtil.shared.dp2px(320f)
                        // The tablet margin is the screen width, minus the 20dp start and the
                        // 320dp padding, plus 8dp, in dp. 2560px at density 2 gives 2560 - 40 -
                        // 640 + 16 = 1896px, or 948.
                        pageMargin = DPIUtil.shared.px2dp(DPIUtil.shared.widthPixels - marginStart - mainPadding + marginBetween)
                    } else {
                        // On phones the pager gets 20dp of right padding on top of the fixed 28
                        // margin.
                        pager.setPadding(0, 0, DPIUtil.shared.dp2px(20f).toInt(), 0)
                    }

                    bannerView.run {
                        setViewPager(pager, false)
                            .setActivity(baseActivity ?: FragmentActivity())
                            .setPageMargin(pageMargin)
                            .setAdapter(adapter)

                        setCurrentPosition(0)
                    }
                }
            }
        }
    }
}
