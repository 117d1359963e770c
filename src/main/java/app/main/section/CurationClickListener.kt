package app.main.section

import android.view.View

/**
 * Click on a curation item's container: side 0 is the audiobook (left) container, 1 the klass
 * (right) one; either opens the item at the position and logs the click through the adapter.
 */
class CurationClickListener(
    private val adapter: CurationAdapter,
    private val position: Int,
    private val side: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.trackClick(position)
    }
}
