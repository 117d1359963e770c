/*
 * Builds the banner pager's pages: each position gets a new BannerItemFragment with a freshly
 * inflated image binding, the entry at that position in the owning WideRollingBannerView's
 * bannerList, and a spoken description.
 */
package app.main.section

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.databinding.ImageUrlBinding
import app.main.fragment.BannerItemFragment
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

class BannerFragmentFactory(private val owner: WideRollingBannerView) : InfinityViewPagerAdapter.InfinityAdapterDelegate {

    override fun createFragment(position: Int): Fragment {

        val context = owner.context
        return BannerItemFragment().also {
            it.binding = ImageUrlBinding.inflate(LayoutInflater.from(context))
            it.description = ""
            val bannerData = owner.bannerList[position] as APIMainBanner.BannerData?
            it.bannerData = bannerData
            // The description joins the banner's title with the page text built from the list size
            // and this position.
            it.description = "${bannerData?.title}, ${AccessibilityHelper.getViewPagerItemPage(owner.bannerList.size, position)}"
        }


    }
}
