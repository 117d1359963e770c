/*
 * Gives the month pager an effectively endless page count and builds each page fragment from the
 * month item at the position modulo the item count.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse
import kr.co.quasanex.youngkangapp.scene.fragment.viewpager.TodayKidsPagerFragment

class TodayKidsViewPagerAdapter(fragment: Fragment, private val data: MonthResponse) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun createFragment(position: Int): Fragment {
        // For example, position 7 with 3 items uses item 1; with no items the index is 0 and
        // getOrNull gives a null item.
        val safePos = data.items?.size?.takeIf { it > 0 }?.let { position % it } ?: 0
        return TodayKidsPagerFragment(
            data = data.items?.getOrNull(safePos),
            meta = data.meta,
        )
    }

}
