/*
 * Builds one MonthPagerFragment per page over an effectively endless range, wrapping each position
 * onto the month items by remainder.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse
import kr.co.quasanex.youngkangapp.scene.fragment.viewpager.MonthPagerFragment

class TodayViewPagerAdapter(
    fragment: Fragment,
    private val data: MonthResponse
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        val size = data.items?.size ?: 0


        // 무한 페이지 위치를 실제 항목 위치로 변환
        val actualPosition = if (size > 0) position % size else 0
        val items = data.items
        return MonthPagerFragment(items?.getOrNull(actualPosition), data.meta)
    }

    override fun getItemCount(): Int {
        // The huge count lets the pager loop; an empty list still gives pages, each with a null
        // item.
        return Int.MAX_VALUE
    }
}
