/*
 * Shows the kids-tab top banners as an auto-rolling view pager inside a section view. setData
 * fills the InfinityViewPagerAdapter, and rolling is then driven by section callbacks and window
 * attachment: onRefresh and attaching start it, onHide and detaching stop it, and onShow stops it
 * and clears the adapter. The page the roller reports is saved in sectionInfo.currentPosition so a
 * later attach resumes there.
 */
package app.category.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import kr.co.quasanex.youngkangapp.R
import app.databinding.AutoRollingBaseBinding
import app.home2.HomeTabFragment
import app.main.section.BannerListData
import app.main.section.CurationViewType
import app.main.section.SectionView
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import app.category.ui.BannerFragmentFactory

class KidsTopBannerView(
    context: Context,
    type: Common.ContentType?,
    fragment: HomeTabFragment
) : SectionView(context, type, CurationViewType.TYPE_KIDS_TOP_BANNER) {
    val binding: AutoRollingBaseBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_main_kids_top_banner, null, false)

    private val pagerAdapter: InfinityViewPagerAdapter = InfinityViewPagerAdapter(fragment)
    var bannerList: ArrayList<APIMainBanner.BannerData> = arrayListOf()
    /**
     * Taken from the fragment at construction, so the fragment must already be attached to an
     * activity or requireActivity throws.
     */
    var baseActivity: FragmentActivity? = fragment.requireActivity()

    init {
        addView(binding.root)
    }

    override fun onShow() {
        binding.rollingView.apply {
            stopRolling()
            clearAdapter()
        }
    }

    override fun onHide() {
        binding.rollingView.stopRolling()
    }

    override fun onRefresh() {
        binding.rollingView.startRolling()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Nothing is restored or rolled before setData has filled the adapter.
        if (pagerAdapter.count > 0) {
            binding.rollingView.apply {
                setCurrentPosition(sectionInfo?.currentPosition ?: 0)
                startRolling()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.rollingView.stopRolling()
    }

    override fun setData(item: BannerListData) {
        super.setData(item)
        // Once the adapter holds pages, later data is ignored; a null or empty list leaves it
        // empty, so a later call can still fill it.
        if (pagerAdapter.count > 0) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val list = item.bannerList as ArrayList<APIMainBanner.BannerData>? ?: return
        bannerList = list
        if (list.isEmpty()) {
            return
        }
        // Each page the roller reports is written into sectionInfo, which onAttachedToWindow reads
        // back.
        binding.rollingView.setClosure { requestId, _ ->
            sectionInfo?.currentPosition = requestId
        }
        binding.imageViewAllBanner.apply {
            setOnClickListener {
                // The full-banner image forwards its clicks to the roller's onBannerClicked.
                binding.rollingView.onBannerClicked()
            }
        }
        pagerAdapter.apply {
            setDataList(bannerList)
            setInfinityDelegate(BannerFragmentFactory(this@KidsTopBannerView))
        }
        (if (Common.isTablet(context)) 5 else 3).let { pageLimit ->
            binding.viewPager.offscreenPageLimit = pageLimit
            binding.rollingView
                .setViewPager(binding.viewPager, true)
                .setActivity(baseActivity ?: FragmentActivity())
                // Tablets show a 320dp page centered with its neighbours peeking in; phones use a fixed margin.
                .setPageMargin(when (Common.isTablet(context)) {
                    true -> {
                        // The margin reduces to px2dp(widthPixels - dp2px(320f) - dp2px(8f)): with
                        // widthPixels 1600 and dp2px doubling, 1600 - 640 = 960, halved to 480,
                        // then 480 + 480 - 16 = 944 px, which px2dp turns into 472.
                        val reduction = DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(320f)
                        val margin = reduction / 2f
                        DPIUtil.shared.px2dp(margin + margin - DPIUtil.shared.dp2px(8f))
                    }
                    false -> 28f
                })
                .setAdapter(pagerAdapter)
            binding.rollingView.setCurrentPosition(0)
        }
        AccessibilityHelper.initAccessibilityTypeButton(binding.imageViewAllBanner, context.getString(R.string.alt_home_hero_carousel))
    }
}
