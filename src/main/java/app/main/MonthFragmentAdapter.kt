/*
 * Serves Int.MAX_VALUE pages that wrap around the month items. This lets the pager start near the
 * middle and be swiped in both directions without reaching an end. Mode 0 builds MonthItemFragment
 * pages and any other mode builds MonthItemFragment2 pages. Each page gets the item at its wrapped
 * index plus the response's shared meta. The data is fixed when the adapter is built, so new data
 * needs a new adapter.
 */
package app.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home2.HomeTabFragment
import app.main.fragment.MonthItemFragment
import app.main.fragment.MonthItemFragment2
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse

/**
 * The pages are child fragments of the given home tab fragment.
 */
class MonthFragmentAdapter(
    fragment: HomeTabFragment,
    private val data: MonthResponse,
    private val mode:Int
) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return when(mode){
            // Every mode reports the same, effectively unbounded, count.
            0-> Int.MAX_VALUE
            else->Int.MAX_VALUE
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when(mode){
            0->{
                // With 5 items, position 1_073_741_820 gives index 0. An empty or missing list
                // gives a page with no item.
                val index = position % (data.items?.size?.takeIf { it > 0 } ?: 1)
                // The wrapped index is always inside the list, so the result is null only when
                // items is missing or empty.
                val item = data.items?.getOrNull(index)
                // Every page receives the same meta.
                val meta = data.meta
                MonthItemFragment(item,meta)
            }
            else->{
                // Same wrapping as mode 0.
                val index = position % (data.items?.size?.takeIf { it > 0 } ?: 1)
                val item = data.items?.getOrNull(index)
                val meta = data.meta
                MonthItemFragment2(item,meta)
            }
        }



    }


}
