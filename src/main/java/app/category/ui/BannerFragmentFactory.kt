/*
 * Builds each page for the banner pager as a BannerFragment of the matching banner, with a spoken
 * description made of its title and its page place in the list.
 */
package app.category.ui

import androidx.fragment.app.Fragment
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import app.category.ui.KidsTopBannerView

class BannerFragmentFactory(val bannerView: KidsTopBannerView) : InfinityViewPagerAdapter.InfinityAdapterDelegate {
    override fun createFragment(position: Int): Fragment {
        // position indexes bannerList directly, so it must already lie within the list's bounds.
        val f = BannerFragment(bannerView.bannerList[position])
        f.description =
            bannerView.bannerList[position].title + ", " + AccessibilityHelper.getViewPagerItemPage(
                bannerView.bannerList.size,
                position
            )
        return f
    }
}
