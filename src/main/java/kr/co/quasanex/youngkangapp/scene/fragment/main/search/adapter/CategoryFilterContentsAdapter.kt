/*
 * Lists a category's children in a grid and reports taps through onItemClick. The child whose code
 * equals the selected category's code gets the selected color and an underline. Neither setter
 * refreshes the selection on its own, so the selection must be set before the rows are bound for
 * the mark to show.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryItemBinding3 as ItemCategoryFilterContentsBinding
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.R
class CategoryFilterContentsAdapter(
    private val context: Context,
    private val onItemClick: (Category) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList = arrayListOf<Category>()
    private var selectedCategory: Category? = null
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItem(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCategoryFilterContentsBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    fun setData(newList: List<Category>) {
        // New items are added after those already held; the existing list is not cleared first.
        dataList.addAll(newList)
        notifyDataSetChanged()
    }

    fun setSelectedData(selectedData: Category?) {
        // Nothing is notified here, so rows that are already bound keep their old marking until
        // they are rebound.
        selectedCategory = selectedData
    }

    inner class ViewHolder(private val binding: ItemCategoryFilterContentsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: Category) {
            binding.category = item
            binding.selectedCategory = selectedCategory
            binding.executePendingBindings()
            // With no selection, an item whose code is null matches the null on the other side and
            // is marked as selected.
            when (item.code) {
                selectedCategory?.code -> {
                    binding.textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.selectedCategoryText))
                    // The bitwise or adds the underline and keeps the other paint flags; the else
                    // branch clears only that bit.
                    binding.textViewTitle.paintFlags = binding.textViewTitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
                else -> {
                    // The underline of a previous bind of a recycled view is cleared.
                    binding.textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.categoryText))
                    binding.textViewTitle.paintFlags = binding.textViewTitle.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                }
            }

            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
