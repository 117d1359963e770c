package app.main.section

import androidx.fragment.app.Fragment
import app.main.fragment.BannerCardFragment
import app.profile3.ActionLambda
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

/**
 * Builds the pages of the line banner section: one banner card per banner of the section's items;
 * a card's click opens the banner's deep link through the section (ActionLambda kind 17). The
 * position has to lie inside the items.
 */
class LineBannerPageFactory(private val section: ListSection) : InfinityViewPagerAdapter.InfinityAdapterDelegate {

    override fun createFragment(position: Int): Fragment {
        val banner = section.items?.get(position) as APIMainBanner.BannerData
        return BannerCardFragment(banner, section.mainType, position, ActionLambda(section, 17))
    }
}
