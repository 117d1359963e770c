package app.ui.choice

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row that keeps the item it was last bound to; its tap (ViewClickHandler and
 * MultiActionClickListener kind 28) hands that item to [listener].
 */
class ItemHolder(view: View, val listener: Listener?) : RecyclerView.ViewHolder(view) {
    /** The item last bound, read at tap time. */
    var _item: Any? = null

    /** Told which item the tapped row holds. */
    fun interface Listener {
        fun onItemSelected(item: Any?)
    }
}
