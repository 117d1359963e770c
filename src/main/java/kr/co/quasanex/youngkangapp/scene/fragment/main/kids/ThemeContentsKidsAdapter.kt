/*
 * Lists theme cover images, loading each one from its URL and passing the tapped Theme to
 * onItemClick. setItems replaces the whole list, while updateItems appends to it and notifies only
 * the inserted range.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import app.databinding.SingleImageBinding as ItemThemeBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme

class ThemeContentsKidsAdapter(private val context: Context, private val onItemClick: (Theme) -> Unit) : RecyclerView.Adapter<ThemeContentsKidsAdapter.ViewHolder>() {

    /**
     * Stays null until setItems receives an ArrayList; any other List type leaves it null and the
     * item count at 0.
     */
    private var contentList : ArrayList<Theme> ?= null
    inner class ViewHolder(private val binding: ItemThemeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Theme, position: Int) {
            binding.let{bind->
                BindingUtils.loadUrl(bind.imageViewCover, item.image)

                bind.root.setOnClickListener {
                    onItemClick(item)
                }

                // A null title gives an empty accessibility label.
                AccessibilityHelper.initAccessibilityTypeButton(bind.root, item.title ?: "")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemThemeBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are bound only when the list exists; otherwise nothing is drawn.
        contentList?.get(position)?.let {
            holder.bind(it, position)
        }
    }

    override fun getItemCount()=contentList?.size ?: 0

    fun setItems(newItems: List<Theme>?) {
        contentList = newItems as? ArrayList<Theme>
        // The whole list is replaced, so every row is refreshed.
        notifyDataSetChanged()
    }

    fun updateItems(newItems: List<Theme>?) {
        // The old size is the first inserted position; for example, with 10 items and 5 new ones,
        // rows 10 to 14 are announced.
        val updateStartPosition=getItemCount()

        // Null input returns before any notification is sent.
        contentList?.addAll(newItems ?: return)

        notifyItemRangeInserted(updateStartPosition, newItems?.size?:0)
    }
}
