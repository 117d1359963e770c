/*
 * Pager adapter that serves a fixed list of prebuilt fragments, one page per entry, to a
 * ViewPager2 hosted by the given fragment.
 */
package app.detail2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation.BaseFragment
import app.home.HomeFragment
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

class TabFragmentAdapter : FragmentStateAdapter {
    val fragments: ArrayList<Fragment>

    constructor(fragment: DetailFragment, fragments: ArrayList<Fragment>) : super(fragment) {
        // The caller's list is kept rather than copied, so the same ArrayList instance backs the
        // pages.
        this.fragments = fragments
    }

    constructor(fragment: BaseFragment, fragments: ArrayList<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    constructor(fragment: HomeFragment, fragments: ArrayList<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        // Any List given here is copied into a new ArrayList.
        this.fragments = ArrayList(fragments)
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance; position must be below fragments.size.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
