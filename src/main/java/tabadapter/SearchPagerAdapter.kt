/*
 * A two-page ViewPager2 adapter for SearchScreen, in which both pages get the same query and
 * dismiss callback.
 */
package tabadapter

import app.search.web.DictionaryWebFragment
import app.search.web.SearchScreen
import app.search.web.SearchWebFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SearchPagerAdapter(fragment: SearchScreen, val query: String, val onDismiss: () -> Unit) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 gives the dictionary page, and any other position gives the web search page.
        return if (position == 0) DictionaryWebFragment(query, onDismiss)
        else SearchWebFragment(query, onDismiss)
    }
}
