package app.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R

/**
 * A row of [SearchAdapter]'s tab mode (R.layout.tab_item): the tab's label and the indicator shown
 * under the selected one. The name is the one the adapter uses.
 */
class fragment(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val label: TextView = itemView.findViewById(R.id.tab_item_label)
    val indicator: View = itemView.findViewById(R.id.tab_item_indicator)
}
