/*
 * Raises the sheet's header layout while the chapter list is scrolled away from its top and
 * flattens it again at the top.
 */
package app.startup

import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class ScrollElevationListener(val fragment: TableOfContentsSheet) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        view: RecyclerView,
        newState: Int
    ) {
    }

    override fun onScrolled(
        recyclerView : RecyclerView,
        dx: Int,
        dy: Int) {
        val binding = fragment.binding
        // The offset is 0 only at the very top, so scrolling down even one pixel gives 2dp
        // elevation.
        val toplist = recyclerView.computeVerticalScrollOffset() == 0
        binding.layout.elevation = when (toplist) {
            true -> 0f
            false -> DPIUtil.shared.dp2px(2f)
        }
    }

}
