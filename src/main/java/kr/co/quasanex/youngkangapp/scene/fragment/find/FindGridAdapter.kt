/*
 * Adapts a list of Theme items into thumbnail cells for the grid. As a ListAdapter, it diffs each
 * submitted list against the previous one on a background thread before updating rows. Each cell
 * loads the theme image, routes taps to the supplied callback, and is announced to accessibility
 * services as a button.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.find

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThumbnailItemBinding as ItemFindGridBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme

/**
 * Find 그리드 테마 목록 아이템 Adapter
 * - 표지이미지 + 아이템 클릭
 *
 * @property onThemeClick 아이템 클릭 콜백
 */
class FindGridAdapter (
    private val onThemeClick: (Theme) -> Unit
) : ListAdapter<Theme, FindGridAdapter.ViewHolder>(diff) {

    companion object {
        private val diff = object : DiffUtil.ItemCallback<Theme>() {
            // Two items are the same row when their ids match, and the row is rebound only when
            // equals reports a change.
            override fun areItemsTheSame(oldItem: Theme, newItem: Theme): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Theme, newItem: Theme): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFindGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position here is local to this adapter; ConcatAdapter has already removed the
        // header's offset.
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemFindGridBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(theme: Theme) {
            binding.imageView.loadUrl(theme.image)
            // The listener is set on every bind, so a recycled holder reports the theme it
            // currently shows.
            binding.root.setOnClickListener { onThemeClick(theme) }
            // A null title becomes an empty accessibility label.
            AccessibilityHelper.initAccessibilityTypeButton(binding.root, theme.title.orEmpty())
        }
    }
}
