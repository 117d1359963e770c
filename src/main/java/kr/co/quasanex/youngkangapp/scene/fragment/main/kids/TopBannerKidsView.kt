/*
 * Displays the kids top banners as an auto-rolling pager with a current/total counter and a button
 * that opens the full banner list. setData sets everything up only once, on the first call that
 * brings a non-empty banner list. That setup wires the page listener, the InfinityViewPagerAdapter
 * delegate, and the rolling view with its margins. Rolling starts on window attach and on resume,
 * and stops on detach, pause and clear. The page the listener records in sectionInfo is restored
 * when the view is reattached.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding.BannerSectionBinding as TopBannerKidsBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Delegate
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.scene.fragment.banner.TotalBannerFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainTypeBaseView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.SectionInfo
import kr.co.quasanex.youngkangapp.R
class TopBannerKidsView(
    context: Context,
    contentType: Common.ContentType?,
    fragment: Fragment
) : MainTypeBaseView(context = context, contentType = contentType, mainType = MainType.TYPE_KIDS_TOP_BANNER) {
    private val binding: TopBannerKidsBinding = TopBannerKidsBinding.inflate(LayoutInflater.from(context))
    private var adapter: InfinityViewPagerAdapter? = null
    private var bannerList: ArrayList<APIMainBanner.BannerData> = arrayListOf()
    /**
     * Set from the fragment at construction and passed to the rolling view.
     */
    var baseActivity: FragmentActivity? = null

    init {
        baseActivity = fragment.requireActivity()
        addView(binding.root)

        adapter = InfinityViewPagerAdapter(fragment)
    }

    private fun setupListener() {
        binding.rollingView.setListener(object : Delegate.Action1<Int> {
            override fun run(position: Int) {
                // Shown one-based, e.g. position 0 of 5 banners reads 1 and 5; the position is
                // also stored so that reattaching resumes at the same banner.
                binding.textViewCurrent.text = (position + 1).toString()
                binding.textViewTotal.text = bannerList.size.toString()
                sectionInfo?.scrollPosition = position
            }
        })
        binding.imageViewAllBanner.setOnClickListener {
            // Pushes the full banner list for the kids tab only when a fragment is available; the
            // click is logged either way.
            fragment?.run {
                pushFragment(TotalBannerFragment(Common.MainTabType.KIDS))
            }

            TrackingLogic.logAnalyticsLogEvent(
                "Main_top_banner_all_click",
                mapOf(
                    "tab_type" to Common.MainTabType.KIDS.event()
                )
            )
        }
    }


    private fun setupAdapter() {
        adapter?.apply {
            setDataList(bannerList)
            setInfinityDelegate(object : InfinityViewPagerAdapter.InfinityAdapterDelegate {
                override fun createFragment(position: Int): Fragment {
                    // position indexes bannerList directly; the description combines the banner
                    // title with its page position for accessibility.
                    val fragment = TopBannerPagerFragment(data = bannerList[position])
                    fragment.contentDescription =
                        bannerList[position].title + ", " + AccessibilityHelper.getViewPagerItemPage(
                            size = bannerList.size,
                            position = position
                        )
                    return fragment
                }
            })
        }
    }

    private fun setupViewPager() {
        // Tablets keep five pages on each side alive, phones three.
        binding.viewPager.offscreenPageLimit = when(Common.isTablet(context)) {
            true -> 5
            else -> 3
        }
        binding.rollingView.setViewPager(
            viewPager = binding.viewPager,
            isAutoRolling = true
        )
            .setActivity(baseActivity ?: FragmentActivity())
            .setPageMargin(
                when(Common.isTablet(context)) {
                    // On tablets the margin is the screen width minus a 320-wide card, minus 8 for
                    // spacing, converted back with px2dp: a 2000 px screen with conversions of 640
                    // and 16 px gives 1344 px before the conversion. Phones use 28.
                    true-> DPIUtil.shared.px2dp(
                        px = ((DPIUtil.shared.widthPixels - DPIUtil.shared.dp2px(320F)) / 2) * 2 - DPIUtil.shared.dp2px(
                            8F
                        )
                    )
                    else ->28F
                }
            ).setAdapter(adapter)

        // Opens on the first banner; onAttachedToWindow later moves to the saved position.
        binding.rollingView.setCurrentPosition(0)
    }

    override fun setData(data: SectionInfo) {
        super.setData(data)
        // A populated adapter means this view is already set up, so later data is ignored; a
        // missing sectionData is ignored too.
        if (adapter?.count ?: 0 > 0 || (data.sectionData == null)) {
            return
        }

        // sectionData must be an ArrayList of BannerData, or this cast throws.
        bannerList = data.sectionData as ArrayList<APIMainBanner.BannerData>

        // An empty list leaves the view unconfigured, so a later call can still set it up.
        if (bannerList.isEmpty()) {
            return
        }

        setupListener()
        setupAdapter()
        setupViewPager()
        AccessibilityHelper.initAccessibilityTypeButton(
            view = binding.imageViewAllBanner,
            text = context.getString(R.string.viewAllBanners)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Resumes only when banners were set up, starting from the position the page listener
        // saved.
        if (adapter?.count ?: 0 > 0) {
            binding.rollingView.setCurrentPosition(sectionInfo?.scrollPosition ?: 0)
            binding.rollingView.startRolling()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        binding.rollingView.stopRolling()
    }

    override fun onResume() {
        super.onResume()

        binding.rollingView.startRolling()
    }

    override fun onPause() {
        super.onPause()

        binding.rollingView.stopRolling()
    }

    override fun onClear() {
        binding.rollingView.stopRolling()
        // Stops rolling before dropping the adapter, then hands off to the base class.
        binding.rollingView.clearAdapter()

        super.onClear()
    }
}
