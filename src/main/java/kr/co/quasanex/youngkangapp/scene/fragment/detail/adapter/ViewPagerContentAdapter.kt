/*
 * Feeds ViewPager2 pages from a caller-built fragment list. The page count is the list size, and
 * each position returns the stored instance at that index.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerContentAdapter(
    private val fragment: Fragment,
    private val fragments: ArrayList<Fragment>
) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
