/*
 * Shows a main-screen section of banners in a rolling view pager backed by an infinite fragment
 * adapter. The constructor sizes the section from the screen width and creates the adapter.
 * setData fills the adapter once and wires the page counter, the position listener, the page
 * margins and the all-banners button. Rolling starts on attach and resume and stops on detach,
 * pause and clear. The current page is kept in sectionInfo.scrollPosition, so a reattached view
 * resumes on that page.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import kr.co.quasanex.youngkangapp.R
import app.databinding.BannerPagerBinding3 as RollingBannerBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Delegate
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.scene.fragment.banner.TotalBannerFragment
import kr.co.quasanex.youngkangapp.scene.fragment.viewpager.MainRollingBannerPagerFragment

class RollingBannerMainView(context: Context, contentType: Common.ContentType?, fragment: Fragment) :
    MainTypeBaseView(
        context = context,
        contentType = contentType,
        mainType = MainType.TYPE_ROLLING_BANNER
    ) {
    val binding = RollingBannerBinding.inflate(LayoutInflater.from(context))
    private var adapter: InfinityViewPagerAdapter? = null
    var bannerList: ArrayList<APIMainBanner.BannerData> = arrayListOf()
    /**
     * This is resolved once at construction, and requireActivity throws if the fragment is not
     * attached to an activity at that point.
     */
    var baseActivity: FragmentActivity? = fragment.requireActivity()

    init {
        val padding = DPIUtil.shared.dp2px(20f)
        // On tablets a banner is a fixed 320dp wide; on phones it spans the screen minus 20dp on
        // each side.
        val itemWidth = with(DPIUtil.shared) {
            if (Common.isTablet(context))
                dp2px(320f)
            else
                this.widthPixels - padding - padding
        }
        // The height is 9/8 of the width, so a 640px-wide item is 720px tall before the pager's
        // margins are added.
        val headerHeight = itemWidth * 1.125f
        // Each margin counts as 0 when the pager's layout params are not MarginLayoutParams.
        val headerHeight2 =
            headerHeight + (binding.viewPager.layoutParams.run { this as? ViewGroup.MarginLayoutParams }?.topMargin
                ?: 0) + (binding.viewPager.layoutParams.run { this as? ViewGroup.MarginLayoutParams }?.bottomMargin
                ?: 0)

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight2.toInt())
        this.layoutParams = params

        val subParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.layoutContainer.layoutParams = subParams
        this.addView(binding.layoutContainer)

        adapter = InfinityViewPagerAdapter(fragment)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        adapter?.let {
            // Rolling restarts only if setData has already given the adapter pages, and it returns
            // to the saved page.
            if (it.count > 0) {
                binding.rollingView.setCurrentPosition(sectionInfo?.scrollPosition ?: 0)
                binding.rollingView.startRolling()
            }
        }
    }

    override fun onClear() {
        binding.rollingView.stopRolling()
        binding.rollingView.clearAdapter()
        super.onClear()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.rollingView.stopRolling()
    }

    override fun onPause() {
        super.onPause()
        binding.rollingView.stopRolling()
    }

    override fun onResume() {
        super.onResume()
        // Unlike onAttachedToWindow, this starts rolling without checking the adapter's count.
        binding.rollingView.startRolling()
    }

    override fun setData(data: SectionInfo) {
        super.setData(data)

        // While the adapter has pages, later calls are ignored, so the banners are loaded only
        // once.
        if ((adapter?.count ?: 0) > 0) return
        if (data.sectionData == null) return

        bannerList = data.sectionData as ArrayList<APIMainBanner.BannerData>
        if (bannerList.isNotEmpty()) {

            // With one banner the counter reads 1 and 1 from the start; with more banners the
            // listener below sets it.
            if (bannerList.size == 1) {
                binding.textViewCurrentIndex.text = bannerList.size.toString()
                binding.textViewTotalCount.text = bannerList.size.toString()
            }
            binding.rollingView.let {
                it.timerCancel()
                it.setListener(object : Delegate.Action1<Int> {
                    override fun run(position: Int) {
                        // Positions are zero-based, so position 0 shows as 1.
                        binding.textViewCurrentIndex.text = (position + 1).toString()
                        binding.textViewTotalCount.text = bannerList.size.toString()
                        // The saved position is what onAttachedToWindow restores.
                        sectionInfo?.scrollPosition = position
                    }
                })
            }

            adapter?.let {
                it.dataList = bannerList
                val delegate = object : InfinityViewPagerAdapter.InfinityAdapterDelegate {
                    override fun createFragment(position: Int): Fragment {
                        return MainRollingBannerPagerFragment(context).also { fragment ->
                            val item = bannerList[position]
                            fragment.data = item
                            fragment.message = (
                                "${item.title}, " +
                                        AccessibilityHelper.getViewPagerItemPage(
                                            bannerList.size,
                                            position
                                        )
                            )
                        }
                    }
                }
                if (bannerList.size == 1) {
                    // For a single banner the adapter count is capped at 1.
                    it.maxCount = 1
                }
                it.setInfinityDelegate(delegate)
            }

            // Five neighbouring pages stay loaded on tablets and three on phones.
            binding.viewPager.offscreenPageLimit = if (Common.isTablet(context)) 5 else 3

            val padding = DPIUtil.shared.dp2px(20f)
            val marginPixel = DPIUtil.shared.dp2px(8f)
            binding.rollingView.setViewPager(binding.viewPager, true)
                .setActivity(baseActivity ?: FragmentActivity())
                .setPageMargin(if (Common.isTablet(context)) {
                    // The margin is computed in pixels and converted to dp. For example, with a
                    // 1280px-wide screen at density 2, 1280 - 40 - 640 + 16 = 616px, which becomes
                    // 308dp; on phones it is 20dp + 8dp = 28dp.
                    DPIUtil.shared.px2dp(DPIUtil.shared.widthPixels - padding - DPIUtil.shared.dp2px(320f) + marginPixel)
                } else {
                    DPIUtil.shared.px2dp(padding + marginPixel)
                })
                .setAdapter(adapter)

            // The button opens the full banner list for the recommend tab and logs the click with
            // that tab type.
            binding.imageViewAllBanner.setOnClickListener {
                fragment?.pushFragment(TotalBannerFragment(Common.MainTabType.RECOMMEND))
                TrackingLogic.logAnalyticsLogEvent(
                    "Main_top_banner_all_click",
                    mapOf(
                        Pair(
                            "tab_type",
                            Common.MainTabType.RECOMMEND.event()
                        )
                    )
                )
            }

            // Freshly loaded banners always start on the first page.
            binding.rollingView.setCurrentPosition(0)
            AccessibilityHelper.initAccessibilityTypeButton(
                binding.imageViewAllBanner,
                context.getString(R.string.type_click_banner_all)
            )

        }
    }
}
