/*
 * Shows one category as a single-row list. The row holds a title that toggles expansion and a
 * nested grid of the category's children, drawn by CategoryFilterContentsAdapter. setData builds
 * the child adapter from the category and the current selection. setSelectedData and
 * updateExpandCategory only store state, which bindItem reads on the next bind. A title tap
 * reports through onExpandCategory, and the owner is expected to answer with updateExpandCategory,
 * which rebinds the row; taps on children go straight to onCategory.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardTextBinding as ItemCategoryFilterBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.R
class CategoryFilterAdapter(
    val context: Context,
    private val onExpandCategory: (Category?, Int) -> Unit,
    private val onCategory: (Category) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var category: Category? = null
    private var categoryFilterContentsAdapter: CategoryFilterContentsAdapter? = null
    private var expandCategory: Category? = null

    private var selectedCategory: Category? = null
    /**
     * True when the selection is this category itself or a direct child of it, compared by code.
     * With neither a category nor a selection set, both sides are null and the result is also
     * true.
     */
    private fun isIncludeCategory(): Boolean {
        return category?.code == selectedCategory?.code || category?.code == selectedCategory?.parent?.code
    }

    override fun getItemCount(): Int {
        // The whole filter block is one item; the children are rows of the nested RecyclerView,
        // not of this adapter.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCategoryFilterBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    fun setData(newData: Category, selectedData: Category?) {
        category = newData
        // Each call builds a new child adapter, so no list or selection carries over from earlier
        // calls. The new instance reaches the nested RecyclerView only when the row is next bound.
        categoryFilterContentsAdapter = CategoryFilterContentsAdapter(
            context,
            onItemClick = { onCategory.invoke(it) }
        ).apply {
            setData(newData.children ?: arrayListOf())
            setSelectedData(selectedData)
        }
    }

    /**
     * This updates only the title highlight; the child adapter keeps the selection it was given in
     * setData.
     */
    fun setSelectedData(newData: Category) {
        selectedCategory = newData
    }

    fun updateExpandCategory(newData: Category?, position: Int) {
        expandCategory = newData
        // Only the row at the given position is rebound; with a single item that is position 0.
        notifyItemChanged(position)
    }

    inner class ViewHolder(private val binding: ItemCategoryFilterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(position: Int) {

            binding.apply {
                category = this@CategoryFilterAdapter.category
                expandCategory = this@CategoryFilterAdapter.expandCategory
                selectedCategory = this@CategoryFilterAdapter.selectedCategory
                executePendingBindings()

                when {
                    // The title is highlighted when the selection lies within this category or
                    // this category is the expanded one.
                    isIncludeCategory() || (expandCategory == this@CategoryFilterAdapter.category) -> {
                        BindingUtils.setStyle(textViewTitle, R.style.categoryTitleHighlighted)
                    }
                    else -> {
                        BindingUtils.setStyle(textViewTitle, R.style.categoryTitleNormal)
                    }
                }

                layoutTitle.setOnClickListener {
                    // Works as a toggle. If this category's code equals the expanded category's
                    // code, the callback gets null to collapse; otherwise it gets this category to
                    // expand.
                    when (this@CategoryFilterAdapter.category?.code) {
                        this.expandCategory?.code -> {
                            onExpandCategory.invoke(null, position)
                        }
                        else -> {
                            onExpandCategory.invoke(this@CategoryFilterAdapter.category, position)
                        }
                    }
                }

                val layoutManager = GridLayoutManager(context, 4).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // Four items per row on tablets, two on phones
                        override fun getSpanSize(position: Int): Int {
                            return if (Common.isTablet(context)) {
                                1
                            } else {
                                2
                            }
                        }
                    }
                }

                recyclerView.apply {
                    // The adapter is reassigned on every bind, so a child adapter created by a
                    // later setData takes effect on the next rebind.
                    adapter = categoryFilterContentsAdapter
                    this.layoutManager = layoutManager
                }
            }
        }
    }
}
