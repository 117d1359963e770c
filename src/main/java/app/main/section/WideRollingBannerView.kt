/*
 * Shows a home section of auto-rolling banner pages sized as tall cards. Page height is 1.125
 * times page width, and the section also adds the pager's top and bottom margins. setData loads
 * bannerList once into an InfinityViewPagerAdapter whose pages come from a BannerFragmentFactory
 * built on this view. It then wires the pager, page margin, click closure and play button. Attach,
 * detach and the onShow, onHide and onRefresh hooks start and stop rolling.
 */
package app.main.section

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.marginBottom
import androidx.core.view.marginTop
import androidx.fragment.app.FragmentActivity
import app.databinding.AutoRollingBannerBinding
import app.home2.HomeTabFragment
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.AutoRollingView
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

class WideRollingBannerView(context: Context, type: Common.ContentType?, fragment: HomeTabFragment): SectionView(context, type, CurationViewType.TYPE_ROLLING_BANNER) {
    val binding: AutoRollingBannerBinding
    var bannerList: ArrayList<APIMainBanner.BannerData> = arrayListOf()
    var baseActivity: FragmentActivity? = fragment.requireActivity()

    init {

        val inflater = LayoutInflater.from(context)
        binding = AutoRollingBannerBinding.inflate(inflater)

        val padding = DPIUtil.shared.dp2px(20f)
        val ratio = 1.125f
        // Page width is 320 dp on tablets; on phones it is screen width less 20 dp on each side.
        // For 1080 px with dp2px doubling, that gives 1000 px wide and 1125 px tall.
        val width = when (Common.isTablet(context)) {
            true -> DPIUtil.shared.dp2px(320f)
            else -> DPIUtil.shared.widthPixels - padding - padding
        }
        val height = width * ratio

        // The section is as tall as the page plus the pager's vertical margins
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (height + binding.viewPager.marginTop + binding.viewPager.marginBottom).toInt())
        val containerParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        binding.container.layoutParams = containerParams
        addView(binding.container)

    }

    private val adapter = InfinityViewPagerAdapter(fragment)

    override fun onShow() {
        binding.rollingView.stopRolling()
        binding.rollingView.clearAdapter()
    }

    override fun onHide() {
        binding.rollingView.stopRolling()
    }

    override fun onRefresh() {
        binding.rollingView.startRolling()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes from the section's saved position, or 0, only after setData has given the
        // adapter pages.
        if (adapter.count > 0) {
            binding.rollingView.setCurrentPosition(sectionInfo?.position ?: 0)
            binding.rollingView.startRolling()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.rollingView.stopRolling()
    }

    override fun setData(data: BannerListData) {
        super.setData(data)
        // Loads only once: when the adapter already has pages, later calls only update super. A
        // null or empty list returns before the adapter is filled.
        if (adapter.count > 0) return

        bannerList = (data.banners ?: return) as ArrayList<APIMainBanner.BannerData>
        if (bannerList.isEmpty()) return

        if(bannerList.size == 1) {
            binding.titleView.text = bannerList.size.toString()
            binding.subtitleView.text = bannerList.size.toString()
        }

        binding.rollingView.timerCancel()
        // Only region taps and the left and right buttons update the accessibility page text for
        // the new index out of the list size.
        binding.rollingView.setClosure { evt, idx, _ ->
            if (evt == AutoRollingView.ClickSending.Region || evt == AutoRollingView.ClickSending.LeftBtn || evt == AutoRollingView.ClickSending.RightBtn) {
                AccessibilityHelper.updatePageAndDescription(binding.rollingView, idx, bannerList.size)
            }
        }

        adapter.setDataList(bannerList)
        val factory = BannerFragmentFactory(this)
        // For a single banner, maxCount is set to 1 before the fragment factory is installed.
        if (bannerList.size == 1) adapter.maxCount = 1
        adapter.setInfinityDelegate(factory)

        val pageLimit = if (Common.isTablet(context)) 5 else 3
        // Tablets keep 5 neighbouring pages alive on each side, phones 3.
        binding.viewPager.offscreenPageLimit = pageLimit

        val padding = DPIUtil.shared.dp2px(20f)
        val spacing = DPIUtil.shared.dp2px(8f)
        // Margin (in dp) that leaves room for the neighbouring pages
        val wideMargin = when (Common.isTablet(context)) {
            // Tablet margin is the screen width left after one 20 dp padding and a 320 dp card,
            // plus 8 dp. At 1600 px with dp2px doubling: 1600 - 40 - 640 + 16 = 936 px. Phones get
            // px2dp(40 + 16), which is 28 dp at that density.
            true -> {
                val width = DPIUtil.shared.dp2px(320f)
                DPIUtil.shared.px2dp(DPIUtil.shared.widthPixels - padding - width + spacing)
            }
            else -> DPIUtil.shared.px2dp(padding + spacing)
        }

        binding.rollingView
            .setViewPager(binding.viewPager, true)
            .setActivity(baseActivity ?: FragmentActivity())
            .setPageMargin(wideMargin)
            .setAdapter(adapter)

        binding.imageViewBanner.setOnClickListener {
            // Toggling first lets the accessibility update describe the new rolling state.
            binding.rollingView.toggleRolling()
            AccessibilityHelper.updateRollingAccessibility(binding.imageViewBanner.context,  binding.rollingView)
        }

        // Starts from the first page now that the adapter is in place.
        binding.rollingView.setCurrentPosition(0)
        AccessibilityHelper.initAccessibilityTypeButton(binding.imageViewBanner, context.getString(2131887038))
    }
}
