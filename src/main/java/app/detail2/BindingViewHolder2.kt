/*
 * Keeps a RecordRowsBinding and a ContentDetailAdapter3 reference together for one list row.
 */
package app.detail2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecordRowsBinding

class BindingViewHolder2(val adapter: ContentDetailAdapter3, val binding: RecordRowsBinding) : RecyclerView.ViewHolder(binding.root) {
}
