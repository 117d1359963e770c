package app.detail2

import app.databinding.FrameLayoutBinding
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.ActivityManager

/**
 * Adapter that always shows exactly one row, built from a single binding inflated when the first
 * view holder is created.
 */
class SingleItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Falls back to the parent's context for inflation when there is no current activity.
     */
    private lateinit var binding: FrameLayoutBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!::binding.isInitialized) {
            binding = FrameLayoutBinding.inflate(LayoutInflater.from(ActivityManager.shared.currentActivity ?: parent.context))
        }
        // Every holder wraps the same root view, which is only valid because the item count is 1.
        return ListItemViewHolder(binding.root)
    }

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }
}
