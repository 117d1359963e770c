/*
 * Supplies two pages to a ConnectTabFragment: audiobook at position 0 and klass at position 1.
 * Each page is a LibraryFragment sharing the tab's connectType. getPageTitle returns the title for
 * the same position.
 */
package app.zzim

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common

class LibraryPagerAdapter(private val f: ConnectTabFragment, val connectType: Common.ConnectType) : FragmentStateAdapter(f) {
    /**
     * Must agree with the positions handled in createFragment and getPageTitle.
     */
    override fun getItemCount(): Int = 2
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> LibraryFragment(connectType, Common.ContentType.audiobook)
            1 -> LibraryFragment(connectType, Common.ContentType.klass)
            else -> Fragment()
        }
    }

    /** The tab titles in page order; a page past the two has none. */
    fun getPageTitle(position: Int): String? = when (position) {
        0 -> f.getString(R.string.audiobookTabTitle)
        1 -> f.getString(R.string.klassTabTitle)
        else -> null
    }
}
