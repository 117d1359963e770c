/*
 * Wraps one inflated ruler row and binds its data-binding object once. Every tap on the root view
 * is forwarded to the adapter's optional listener.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler

import app.databinding.TintedTextBinding as RulerItemBinding

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.model.HorizontalRulerItem

internal class HorizontalRulerViewHolder(private val view: View, private val listener: ((View) -> Unit)?) : RecyclerView.ViewHolder(view) {
    private val binding = RulerItemBinding.bind(view)
    private var _item: HorizontalRulerItem? = null

    init {
        binding.root.setOnClickListener { v ->
            listener?.invoke(v)
        }
    }

    /**
     * item 업데이트
     *
     * @param item 표시할 아이템
     */
    fun bind(item: HorizontalRulerItem) {
        _item = item
        binding.setItem(_item)
        // Applies the new item's values right away, so a recycled row does not keep showing the
        // old label until the next frame.
        binding.executePendingBindings()
    }
}
