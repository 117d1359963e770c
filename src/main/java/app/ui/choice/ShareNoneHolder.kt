package app.ui.choice

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolbarRecordBinding
import app.popular.FlagKeys

/**
 * The camera row of the share-by-image background list; a tap only tells the listener.
 */
class ShareNoneHolder(val binding: ToolbarRecordBinding, val listener: FlagKeys?) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener { listener?.onCameraClick() }
    }
}
