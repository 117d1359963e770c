/*
 * Switches the list header between an empty state and a completed-count subtitle, based on the
 * given count.
 */
package app.browse

import android.view.View.GONE
import android.view.View.VISIBLE
import kr.co.quasanex.youngkangapp.R

internal class ProgressCountUpdater(
    private val fragment: ContentListFragment,
) {
    suspend fun update(count: Int) {
        // A zero count shows the container, hides title and subtitle, and stops nested scrolling;
        // any other count does the reverse.
        val isZero = count == 0
        // Every view access goes through a nullable binding, so once the view is gone these
        // updates are skipped.
        fragment.binding?.container?.visibility = if (isZero) VISIBLE else GONE
        fragment.binding?.recycler?.isNestedScrollingEnabled = !isZero
        fragment.binding?.subtitleView?.visibility = if (isZero.not()) VISIBLE else GONE
        fragment.binding?.titleView?.visibility = if (isZero) GONE else VISIBLE
        if (isZero.not()) {
            // For a count of 3, the string "3" is formatted into browse_count_channel_complete.
            val text = fragment.getString(R.string.browse_count_channel_complete, count.toString())
            fragment.binding?.subtitleView?.text = text
        }
    }
}
