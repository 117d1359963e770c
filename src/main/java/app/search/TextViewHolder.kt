package app.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A plain text row of [SearchHotConcatAdapter]'s list mode; the adapter sets [textView] after inflating. */
class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var textView: TextView
}
