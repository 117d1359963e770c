package kr.co.quasanex.youngkangapp.common

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class InfinityViewPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {

    interface InfinityAdapterDelegate {
        fun createFragment(position: Int): Fragment?
    }

    var count: Int = 0
        get() = dataList.size
    /**
     * Item count is effectively endless, giving wrap-around paging over dataList.
     */
    var maxCount: Int = Integer.MAX_VALUE

    var infinityDelegate: InfinityAdapterDelegate? = null

    var dataList: ArrayList<*> = arrayListOf<Any>()

    /** The property setters called by name, as the Kotlin callers write them (other JVM names). */
    @JvmName("setInfinityDelegateValue") fun setInfinityDelegate(value: InfinityAdapterDelegate?) { infinityDelegate = value }
    @JvmName("setDataListValue") fun setDataList(value: ArrayList<*>) { dataList = value }
    @JvmName("setMaxCountValue") fun setMaxCount(value: Int) { maxCount = value }

    override fun createFragment(position: Int): Fragment {
        // Position is mapped with a modulo, e.g. position 7 with 3 items gives index 1; an empty
        // dataList throws ArithmeticException here.
        return this.infinityDelegate?.createFragment(position % dataList.size) ?: Fragment()
    }

    override fun getItemCount(): Int {
        return maxCount
    }
}
