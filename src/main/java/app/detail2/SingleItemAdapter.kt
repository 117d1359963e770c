package app.detail2

import app.databinding.FrameLayoutBinding
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.ActivityManager

/**
 * Adapter that always shows exactly one row, built from a binding inflated for each view holder.
 */
class SingleItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Falls back to the parent's context for inflation when there is no current activity.
     */
    private lateinit var binding: FrameLayoutBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = FrameLayoutBinding.inflate(LayoutInflater.from(ActivityManager.shared.currentActivity ?: parent.context))
        // Every holder wraps its own root view: a second holder for the one row (a change
        // animation, a reset) cannot take a view that already has a parent.
        return ListItemViewHolder(binding.root)
    }

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }
}
