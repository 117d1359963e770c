/*
 * Backs a classic ViewPager with a FragmentStatePagerAdapter over one mutable fragment list, which
 * the add methods grow and getCount and getItem read. getItem indexes the list directly, so a
 * position outside it throws instead of falling back to an empty Fragment.
 */
package kr.co.quasanex.youngkangapp.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {
    var fragmentList = ArrayList<Fragment>()
    /**
     * Holds the same manager that the constructor passes to the superclass.
     */
    var manager: FragmentManager? = manager

    /**
     * A null list adds nothing. A non-negative index larger than the size throws
     * IndexOutOfBoundsException.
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

    fun addFragmentList(list: ArrayList<Fragment>) {
        this.fragmentList.addAll(list)
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    fun getFragmentList(): List<Fragment> {
        return fragmentList
    }
}
