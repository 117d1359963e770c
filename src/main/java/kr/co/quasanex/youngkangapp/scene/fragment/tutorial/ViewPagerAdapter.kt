/*
 * Serves a caller-owned fragment list to a ViewPager2, one page per entry, returning the stored
 * instance for each position.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.tutorial

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(
	fragment: Fragment,
	private val fragments: ArrayList<Fragment>
) : FragmentStateAdapter(fragment) {

	override fun getItemCount(): Int {
		return fragments.size
	}

	override fun createFragment(position: Int): Fragment {
		return fragments[position]
	}

}
