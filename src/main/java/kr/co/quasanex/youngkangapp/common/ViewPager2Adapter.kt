/*
 * Feeds fragments to a ViewPager2 from one mutable list, which the add methods grow.
 * createFragment and getItemCount read that same list. A position past the list's end yields a new
 * empty Fragment instead of throwing.
 */
package kr.co.quasanex.youngkangapp.common

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(fragment: Fragment) : FragmentStateAdapter(fragment)  {
    var fragmentList = ArrayList<Fragment>()

    /**
     * A null list adds nothing. A non-negative index larger than the current size makes
     * ArrayList.addAll throw IndexOutOfBoundsException.
     */
    fun addAllFragmentList(index: Int, fragmentList: List<Fragment>?) {
        // A negative index appends to the end
        if (index < 0)
            this.fragmentList.addAll(fragmentList ?: ArrayList())
        else
            this.fragmentList.addAll(index, fragmentList ?: ArrayList())
    }

    fun addFragment(fragment: Fragment) {
        this.fragmentList.add(fragment)
    }

    override fun createFragment(position: Int): Fragment {
        if (position < fragmentList.size)
            return fragmentList[position]
        else
            return Fragment()
    }

    fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    /**
     * Returns the backing list itself, so fragments added later show through it.
     */
    fun getFragmentList(): List<Fragment> {
        return fragmentList
    }
}
