/*
 * Shows a single static footer row built from its binding; there is no data or listener involved.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameLayoutBinding as DetailFooterBinding
import kr.co.quasanex.youngkangapp.common.ActivityManager

class DetailFooterAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class FooterViewHolder(private val binding: DetailFooterBinding): RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every created holder wraps its own binding.
        return FooterViewHolder(DetailFooterBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * There is nothing to bind, because the footer content never changes by position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    // Falls back to a bare Activity when no activity is currently tracked
    val context: Context
        get() = ActivityManager.shared.currentActivity ?: Activity()
}
