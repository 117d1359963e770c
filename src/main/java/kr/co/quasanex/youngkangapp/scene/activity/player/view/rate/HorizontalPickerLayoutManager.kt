/*
 * Lays out the speed picker's RecyclerView and hands horizontal scrolls to LinearLayoutManager
 * only in horizontal orientation, reporting zero movement otherwise.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view.rate

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalPickerLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {

    /**
     * Adds nothing to the base layout pass.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Horizontal scrolling only happens in horizontal orientation
        val movement = when (orientation) {
            HORIZONTAL -> super.scrollHorizontallyBy(dx, recycler, state)
            else -> return 0
        }

        // The pixels consumed, which the RecyclerView uses to move and to detect the end of the
        // list.
        return movement
    }

}
