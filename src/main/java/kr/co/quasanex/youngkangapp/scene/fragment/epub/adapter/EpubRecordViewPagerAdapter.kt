/*
 * Supplies ViewPager2 with a fixed page count and builds each page on demand by calling the given
 * factory with its position.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class EpubRecordViewPagerAdapter(private val fragment: Fragment, private val size: Int, private val fragments: (Int) -> Fragment) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment = fragments.invoke(position)

    override fun getItemCount(): Int = size
}
