package app.main.section

import androidx.fragment.app.Fragment
import app.main.fragment.HighlightCardFragment
import app.profile3.ActionLambda
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter

/**
 * Builds the pages of the highlight section: one highlight card per highlight of the section's
 * response; a card's click goes back to the section's listener (ActionLambda kind 16). The position
 * has to lie inside the response's highlights.
 */
class HighlightPageFactory(private val section: HighlightSection) : InfinityViewPagerAdapter.InfinityAdapterDelegate {

    override fun createFragment(position: Int): Fragment {
        return HighlightCardFragment(section.highlightResponse?.data?.get(position), ActionLambda(section, 16))
    }
}
