/*
 * Displays the kids age categories as image cards and reports a tap on a card to the click
 * callback given by the owner. The owner swaps in a full list through setCategoryItems, which
 * redraws every card. A null list shows no cards.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardBinding as CategoryChipItemBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class CategoryAgeChipAdapter(
    private val context: Context,
    private val onItemClick: (Category, type: Common.SearchSortType) -> Unit
) : RecyclerView.Adapter<CategoryAgeChipAdapter.ViewHolder>() {

    private var categoryList: List<Category>? = null
    /**
     * A null list counts as zero cards.
     */
    override fun getItemCount(): Int = categoryList?.size ?: 0

    inner class ViewHolder(private val binding: CategoryChipItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Category, position: Int) {
            // The card image is loaded from the category's background image URL.
            binding.badge.loadUrl(item.background_image_url)
            binding.card.setOnClickListener {
                onItemClick.invoke(item, Common.SearchSortType.DAILY_HOT)  // 무조건 현재는 인기로
            }
            // The card is announced as a button labelled with the category title, or with an empty
            // label when the title is null.
            AccessibilityHelper.initAccessibilityTypeButton(
                binding.card,
                item.title ?: ""
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CategoryChipItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds nothing for a position that has no item.
        categoryList?.get(position)?.let { holder.bind(it, position) }
    }

    fun setCategoryItems(newItems: List<Category>?) {
        categoryList = newItems
        // The whole list is replaced, so every row is refreshed.
        notifyDataSetChanged()
    }
}
