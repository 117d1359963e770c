/*
 * Displays main banners as a rolling pager of LineBannerPagerFragment pages whose taps open the
 * banner's deep link. setData binds an ArrayList of BannerData to the adapter once and limits the
 * adapter to one page when there is a single banner. It also picks a page margin from the device
 * type and banner count, then hands everything to the rolling view. Attach, resume, pause, detach
 * and clear start or stop rolling, and setupBackgroundColor paints the root view.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding.AutoRollingBinding as LineBannerViewBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.viewpager.LineBannerPagerFragment

class RollingLineBannerView : MainTypeBaseView {

    private val binding = LineBannerViewBinding.inflate(LayoutInflater.from(context))
    private var adapter: InfinityViewPagerAdapter? = null
    private var bannerList: ArrayList<APIMainBanner.BannerData>? = null
    /**
     * Target for deep-link handling, which may be null, and only a WelaaaBaseActivity acts on
     * taps.
     */
    private val baseActivity: FragmentActivity?

    constructor(context: Context, contentType: Common.ContentType?, fragment: Fragment, mainType: MainType, activity:FragmentActivity?) : super(context, contentType = contentType, mainType = mainType) {
        baseActivity = activity
        addView(binding.root)
        adapter = InfinityViewPagerAdapter(fragment)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a populated adapter resumes rolling, from the section's saved scroll position or 0.
        if ((adapter?.count ?: 0) > 0) {
            binding.rollingView.setCurrentPosition(sectionInfo?.scrollPosition ?: 0)
            binding.rollingView.startRolling()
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
        binding.rollingView.startRolling()
    }

    override fun setData(data: SectionInfo) {
        super.setData(data)

        // Pages are bound only once, and later calls leave the existing pager untouched.
        if ((adapter?.count ?: 0) > 0) {
            return
        }
        data.sectionData ?: return

        // The safe cast yields null for any other type, which skips the empty check and leaves the
        // adapter's previous dataList in place.
        bannerList = data.sectionData as? ArrayList<APIMainBanner.BannerData>
        val isEmpty = bannerList?.isEmpty() ?: false
        if (isEmpty)
            return

        adapter?.let {
            val list = bannerList ?: it.dataList
            it.dataList = list
            val delegate = object : InfinityViewPagerAdapter.InfinityAdapterDelegate {
                override fun createFragment(position: Int): Fragment {
                    // The BannerData() fallback only covers a null list, so position must still
                    // lie inside bannerList.
                    val data = bannerList?.get(position) ?: APIMainBanner.BannerData()
                    val fragment = LineBannerPagerFragment(data, mainType, bannerList?.size ?: 0) { banner: APIMainBanner.BannerData ->
                        (baseActivity as? WelaaaBaseActivity)?.run {
                            // A missing action type or parameter is passed as an empty string.
                            this.parseDeepLink(banner.action_type ?: "", banner.action_param ?: "")
                        }
                    }
                    return fragment
                }
            }
            // A single banner sets maxCount to 1, while larger lists keep the adapter's own
            // maxCount.
            if (bannerList?.size == 1) {
                it.maxCount = 1
            }
            it.infinityDelegate = delegate
        }
        binding.viewPager.offscreenPageLimit = 3

        // Tablets with several banners use half the screen width converted to dp plus 8dp;
        // phones and single banners use 28.
        var pageMargin = if (Common.isTablet(context)) {
            // For example, a tablet 1600 pixels wide with several banners gets px2dp(800) + 8.
            if ((bannerList?.size ?: 0) > 1) {
                val width = DPIUtil.shared.widthPixels.toFloat()
                val margin = DPIUtil.shared.px2dp(width / 2) + 8f
                margin
            } else {
                28f
            }
        } else {
            28f
        }

        binding.rollingView
            .setViewPager(binding.viewPager, true)
            .setActivity(baseActivity ?: FragmentActivity())
            .setPageMargin(pageMargin)
            .setAdapter(adapter)

        binding.rollingView.currentPosition = 0
    }

    fun setupBackgroundColor(color: Int) {
        binding.root.setBackgroundColor(color)
    }
}
