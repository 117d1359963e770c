/*
 * Shows a home section of auto-rolling banner pages whose height depends on device type. The init
 * block sizes the section and adds the inflated container. setData fills bannerList and hands it
 * to an InfinityViewPagerAdapter whose BannerPageFactory reads the same list. It then wires the
 * pager, margin, click closure and play button onto the rolling view. Window attach and detach and
 * the onShow, onHide and onRefresh hooks start and stop rolling.
 */
package app.main.section

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.databinding.AutoRollingBannerBinding
import app.home2.HomeTabFragment
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.AutoRollingView
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

class RollingBannerView(context: Context, type: Common.ContentType?, fragment: HomeTabFragment): SectionView(context, type, CurationViewType.TYPE_ROLLING_BANNER) {
    val binding: AutoRollingBannerBinding
    var bannerList: ArrayList<APIMainBanner.BannerData> = arrayListOf()
    var baseActivity: FragmentActivity? = fragment.requireActivity()

    init {
        val inflater = LayoutInflater.from(context)
        binding = AutoRollingBannerBinding.inflate(inflater)

        val height = when (Common.isTablet(context)) {
            true -> {
                // Tablet height is a card three quarters of 320 dp tall plus margin and padding:
                // if dp2px doubles, 480 + 32 + 42 = 554 px. Phones use three quarters of screen
                // width, so 1080 px gives 810.
                val cardHeight = DPIUtil.shared.dp2px(320f) * 0.75f
                val margin = DPIUtil.shared.dp2px(16f)
                val padding = DPIUtil.shared.dp2px(21f)
                cardHeight + margin + padding
            }
            else -> DPIUtil.shared.widthPixels * 0.75f
        }
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height.toInt())
        val containerParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        binding.container.layoutParams = containerParams
        addView(binding.container)
    }

    /**
     * Declared after init, so it is created after the container is added, and init never touches
     * it.
     */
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
        // Rolling resumes only once setData has loaded pages, restoring the section's saved
        // position or 0.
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
        // Pages are wired only once: when the adapter already holds items, later data only reaches
        // super. A null or empty list returns before the adapter is filled, so nothing rolls.
        if (adapter.count > 0) return
        bannerList = (data.banners ?: return) as ArrayList<APIMainBanner.BannerData>
        if (bannerList.isEmpty()) return

        if(bannerList.size == 1) {
            binding.titleView.text = bannerList.size.toString()
            binding.subtitleView.text = bannerList.size.toString()
        }

        binding.rollingView.timerCancel()
        // Region taps and the left and right buttons refresh the accessibility page text for the
        // new index; other events are ignored.
        binding.rollingView.setClosure { evt, idx, _ ->
            if (evt == AutoRollingView.ClickSending.Region || evt == AutoRollingView.ClickSending.LeftBtn || evt == AutoRollingView.ClickSending.RightBtn) {
                AccessibilityHelper.updatePageAndDescription(binding.rollingView, idx, bannerList.size)
            }
        }

        adapter.setDataList(bannerList)
        val factory = BannerPageFactory(this)
        // For a single banner, maxCount is set to 1 before the page factory is installed.
        if (bannerList.size == 1) adapter.maxCount = 1
        adapter.setInfinityDelegate(factory)

        // Tablets keep 5 pages on each side of the current one alive, phones 3.
        val pageLimit = if (Common.isTablet(context)) 5 else 3
        binding.viewPager.offscreenPageLimit = pageLimit

        // Margin (in dp) around the centred page
        val wideMargin = when (Common.isTablet(context)) {
            true -> {
                val screenWidth = DPIUtil.shared.widthPixels
                // The tablet margin is both side gaps around a 320 dp card, minus 8 dp, converted
                // back to dp. At 1600 px with dp2px doubling: (1600 - 640) / 2 = 480, 960 - 16 =
                // 944 px.
                val cardPadding = (screenWidth - DPIUtil.shared.dp2px(320f)) / 2f
                val boundary = cardPadding + cardPadding
                val contentMargin = DPIUtil.shared.dp2px(8f)
                DPIUtil.shared.px2dp(boundary - contentMargin)
            }
            else -> 28f
        }

        binding.rollingView
            .setViewPager(binding.viewPager, true)
            .setActivity(baseActivity ?: FragmentActivity())
            .setPageMargin(wideMargin)
            .setAdapter(adapter)

        binding.imageViewBanner.setOnClickListener {
            // Toggling first lets the accessibility update read the rolling view's new state.
            binding.rollingView.toggleRolling()
            AccessibilityHelper.updateRollingAccessibility(binding.imageViewBanner.context,  binding.rollingView)
        }

        binding.rollingView.setCurrentPosition(0)
        AccessibilityHelper.initAccessibilityTypeButton(binding.imageViewBanner, context.getString(2131887038))
    }
}
