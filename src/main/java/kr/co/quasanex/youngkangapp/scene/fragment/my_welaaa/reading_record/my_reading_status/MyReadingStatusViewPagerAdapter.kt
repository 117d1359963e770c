/*
 * Serves a fixed, prebuilt list of fragments to a ViewPager2, one page per list entry.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyReadingStatusViewPagerAdapter(
    fragment: Fragment,
    private val fragmentList: List<Fragment>
) : FragmentStateAdapter(fragment){
    /**
     * Returns the prebuilt instance, so getFragment gives back the same object as createFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    fun getFragment(position: Int) = fragmentList[position]

    override fun getItemCount(): Int {
        return fragmentList.size
    }

}
