/*
 * Supplies a two-page pager hosted by the parent fragment, with one ContentRecyclerViewFragment
 * per content type, both built with this adapter's connectType.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import kr.co.quasanex.youngkangapp.common.Common

class ContentViewPagerAdapter(private val parentFragment: Fragment, private val connectType: Common.ConnectType): FragmentStateAdapter(parentFragment) {
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Page 0 is audiobook and page 1 is klass; the blank Fragment branch is only reached if
     * getItemCount grows past 2.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ContentRecyclerViewFragment(Common.ContentType.audiobook, connectType)
        1 -> ContentRecyclerViewFragment(Common.ContentType.klass, connectType)
        else -> Fragment()
    }
}
