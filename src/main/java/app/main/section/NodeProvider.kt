package app.main.section

import android.view.View

/**
 * Click on one slot of a popular-ranking row: the row's first item index plus the slot (0, 1, 2)
 * is the item clicked, which the adapter logs.
 */
internal class NodeProvider(
    private val adapter: HotAndNewAdapter,
    private val rowIndex: Int,
    private val slot: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.trackClick(rowIndex + slot)
    }
}
