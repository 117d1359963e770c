/*
 * Builds one banner page fragment per pager position for a RollingBannerView: the infinity adapter
 * asks this delegate for each page, and every page reads the host's bannerList, so the host fills
 * that list before installing the delegate.
 */
package app.main.section

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.main.fragment.BannerLinkFragment
import app.databinding.ImageUrlBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

class BannerPageFactory(val host:RollingBannerView) : InfinityViewPagerAdapter.InfinityAdapterDelegate
{
    override fun createFragment(position: Int): Fragment {
        val context = host.context
        val frag = BannerLinkFragment()
        val binding = ImageUrlBinding.inflate(LayoutInflater.from(context))
        frag.binding = binding
        frag.description = ""

        // Position must be a valid index of host.bannerList, since this is a plain list lookup.
        val obj: APIMainBanner.BannerData? = host.bannerList[position]
        frag.bannerData = obj

        val titleString = obj?.title
        val positionString = AccessibilityHelper.getViewPagerItemPage(host.bannerList.size, position)
        // The spoken description joins the banner title with the page text for this position out
        // of the list size.
        val combinedString = "${titleString}, ${positionString}"
        frag.description = combinedString

        return frag
    }
}
