/*
 * Holds a RecyclerView item and binds its view once at creation, keeping the binding for each
 * reuse.
 */
package app.ui.choice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextBindingBase

class BindingHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: TextBindingBase = TextBindingBase.bind(itemView)
}
