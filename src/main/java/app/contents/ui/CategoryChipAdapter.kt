/*
 * Keeps a row of category chips in step with the latest category response and marks one as
 * selected. updateItems replaces the list and, on first use, picks the first category.
 * onBindViewHolder compares each chip's id with that selection to choose its colour and text
 * style, and gives each chip an ActionClickListener built with this adapter and the item.
 */
package app.contents.ui

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardTextBinding
import app.main.click.ActionClickListener
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.CategoryResponse

class CategoryChipAdapter(
    val context: Context,
    val listener: (Category) -> Unit
) : RecyclerView.Adapter<CategoryChipViewHolder>() {

    val items = ArrayList<Category>()

    var selectedCategory: Category? = null
    var selectedId = 0L

    /**
     * The selection is filled in only while it is still null, so the first response with items
     * picks its first one and later responses keep it. A response with as many items as are shown
     * is announced as a change of that range. Otherwise the old rows are removed and the new ones
     * inserted: 3 shown and 5 received gives remove(0, 3), then insert(0, 5).
     */
    fun updateItems(response: CategoryResponse?) {
        selectedCategory ?: run {
            selectedCategory = response?.items?.let { it.firstOrNull() as Category? }
        }
        // A null response or list never equals the Int size, so this branch always has items and
        // the return below is never taken.
        if (response?.items?.size == items.size) {
            notifyItemRangeChanged(0, response?.items?.size ?: 0)
            items.apply {
                clear()
                addAll(response?.items ?: return)
            }
        } else {
            notifyItemRangeRemoved(0, items.size)
            items.apply {
                clear()
                // A null list leaves the adapter empty, with nothing inserted.
                response?.items?.let {
                    addAll(it)
                    notifyItemRangeInserted(0, items.size)
                }
            }
        }
    }

    /**
     * Falls back to the first chip when given null.
     */
    fun selectCategory(category: Category?) {
        selectedCategory = category ?: items.firstOrNull() as Category?
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CategoryChipViewHolder, position: Int) {
        val item = items[position]
        // Selection is matched by id, so a category with the same id from a newer response still
        // counts as selected.
        val isSelect = item.id == holder.owner.selectedCategory?.id
        holder.binding.apply {
            contentLayout.isSelected = isSelect
            when (isSelect) {
                true -> {
                    titleText
                        .setTextColor(ContextCompat.getColor(holder.owner.context, 2131100188))
                    BindingUtils.setStyle(titleText, 2131951851)
                }
                else -> {
                    titleText
                        .setTextColor(ContextCompat.getColor(holder.owner.context, 2131100155))
                    BindingUtils.setStyle(titleText, 2131952115)
                }
            }
            titleText.text = item.title
            cardView.setOnClickListener(ActionClickListener(21, holder.owner, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryChipViewHolder {
        return CardTextBinding.inflate(LayoutInflater.from(context), parent, false)
            .run { CategoryChipViewHolder(this@CategoryChipAdapter, this) }
    }

    /** When a chip was last clicked; clicks within 300 ms of it are ignored. */
    var lastClickTime = 0L

    /** The chips' categories under the name their click handler reads. */
    val categories: ArrayList<Category> get() = items

    /** A newly picked chip is reported to the screen. */
    fun onChipClick(category: Category) = listener(category)
}
