/*
 * Tells a GridLayoutManager how many columns each position spans, picking its rule by type and
 * casting fragment to the screen that type belongs to. Type 3 and the fallback type walk
 * concatenated adapters to find the one owning the position, and type 1 walks four fixed adapters.
 * Positions no rule settles get defaultSpan.
 */
package app.wallpaper

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.main.CategoryAdapter2
import app.search2.HomeSearchFragment
import app.home2.HomeTabFragment
import privadex.ReadingStatusFragment
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup

class HeaderSpanLookup(
    val defaultSpan: Int,
    val type: Int,
    val fragment: Fragment
): SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        if (type == 3) {
            val adapters = (fragment as HomeTabFragment).sectionRecyclerAdapter?.adapters
            if (adapters != null) {
                var start = 0
                for (adapter in adapters) {
                    // start is this adapter's first global position and end is one past its last.
                    // With sizes 2 and 5 and position 4, the walk gives start 2, end 7 and
                    // newPosition 2.
                    val end = adapter.itemCount + start
                    if (position < end) {
                        val newPosition = position - start
                        // inner category items take a single span, their first and last rows the full width
                        if(adapter is CategoryAdapter2) {
                            // With itemCount 5, newPosition 1 to 3 take one column, while 0 and 4
                            // take defaultSpan.
                            if (newPosition > 0 && newPosition < adapter.itemCount - 1) {
                                return 1
                            }
                        }
                        return defaultSpan
                    }
                    start = end
                }
            }
        } else if (type == 1) {
            var headerAdapters: Array<RecyclerView.Adapter<*>?> =
                arrayOf(
                    (fragment as ReadingStatusFragment).headerAdapter,
                    (fragment as ReadingStatusFragment).chartAdapter,
                    (fragment as ReadingStatusFragment).detailAdapter,
                    (fragment as ReadingStatusFragment).recordAdapter,
                )
            // newPosition shrinks by each adapter's count until it falls inside one. A null
            // adapter counts as zero items.
            var newPosition = position
            for (adapter in headerAdapters) {
                val count = adapter?.itemCount ?: 0
                if (count > newPosition) {
                    // Only record rows fill one column; header, chart and detail rows span the
                    // full width.
                    if(adapter == (fragment as ReadingStatusFragment).recordAdapter) {
                        return 1
                    } else {
                        return defaultSpan
                    }
                } else {
                    newPosition -= count
                }
            }
        } else if (type == 2) {
            // only the first position takes the full width
            return if (position >= 1) 1 else defaultSpan
        } else if (type == 0) {
            val adapter: RecyclerView.Adapter<*>? = (fragment as WallpaperListFragment).adapter
            // Position 0 spans the full width only once the fragment has an adapter; every other
            // case takes one column.
            return if (adapter != null && position < 1) {
                defaultSpan
            } else {
                1
            }
        } else {
            // Any type outside 0 to 3 uses the search screen's concat adapter with the same walk
            // as type 3.
            val adapters = (fragment as HomeSearchFragment).concatAdapter?.adapters
            if (adapters != null) {
                var start = 0
                for (adapter in adapters) {
                    val end = adapter.itemCount + start
                    if (position < end) {
                        val newPosition = position - start
                        if(adapter is CategoryAdapter2) {
                            if (newPosition > 0 && newPosition < adapter.itemCount - 1) {
                                return 1
                            }
                        }
                        return defaultSpan
                    }
                    start = end
                }
            }
        }
        // Reached when the adapter list is null or the position lies past every adapter.
        return defaultSpan
    }
}
