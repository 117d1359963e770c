/*
 * Moves the host fragment's review list as the app bar offset changes, but only while the shared
 * collapsed flag is set, and clears that flag once the bar is fully expanded.
 */
package review.ui

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Keeps the review list position in step with the app bar offset.
 */
class AppBarOffsetListener(
    private val collapsed: Ref.BooleanRef,
    private val fragment: DetailReviewFragment,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // A null bar or a fully collapsed bar (for example, an offset of -300 with a range of 300)
        // leaves the list alone.
        if (appBarLayout == null || abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
            return
        }
        // At offset 0 the list jumps to the top and is scrolled up by the whole range; clearing
        // the flag makes this happen once.
        if (collapsed.element && verticalOffset == 0) {
            with (fragment.binding!!.list) {
                scrollToPosition(0)
                scrollBy(0, -appBarLayout.totalScrollRange)
            }
            collapsed.element = false
        } else if (collapsed.element) {
            // While the flag is still set and the list is not scrolling, each offset change nudges
            // the list up by a fixed 760 pixels.
            if (fragment.binding!!.list.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                fragment.binding!!.list.scrollBy(0, -760)
            }
        }
    }
}
