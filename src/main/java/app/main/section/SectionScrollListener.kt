/*
 * When the list comes to rest, stores its horizontal scroll offset and first visible position in
 * the holder's sectionInfo; nothing happens while scrolling.
 */
package app.main.section

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SectionScrollListener(val fragment: RecentPlayBannerHolder): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {


    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.sectionInfo?.apply {
                this.scrollOffset = fragment.binding.viewRecycler.computeHorizontalScrollOffset()
            }

            fragment.sectionInfo?.apply {
                // Reads the holder's viewRecycler rather than the argument; its layout manager
                // must be a LinearLayoutManager or the cast throws.
                this.scrollPosition = (fragment.binding.viewRecycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            }
        }

    }
}
