package app.main.section

import androidx.fragment.app.Fragment
import app.main.fragment.MonthItemFragment
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter

/**
 * Builds the pages of the month section: one month card per month of the section's response, each
 * with the response's meta. The position has to lie inside the response's months.
 */
class MonthPageFactory(private val section: MonthSection) : InfinityViewPagerAdapter.InfinityAdapterDelegate {

    override fun createFragment(position: Int): Fragment {
        val response = section.monthResponse
        return MonthItemFragment(response?.items?.get(position), response?.meta)
    }
}
