package app.contents.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.ui2.CategoryAction
import app.databinding.CategoryItemBinding as CategoryListBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import review.ReviewMenuAction
import app.search.SearchHotConcatAdapter
import app.search.HotSearchListener
import app.main.tab.SpanCountLookup

/**
 * Always exactly one row: the category title plus a four-column grid of itemAdapter's items.
 */
class CategoryItem(
    val context: Context,
    val listener: ReviewMenuAction,
    val callback: CategoryAction
) :
    RecyclerView.Adapter<CategoryItemViewHolder>() {

    var category: Category? = null
    var subCategory: Category? = null
    var selectedCategory: Category? = null
    var itemAdapter: SearchHotConcatAdapter? = null

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) {
        // Inside the nested apply, unqualified names resolve to the binding first, so these lines
        // copy the adapter's fields into the binding.
        holder.owner.apply {
            holder.binding.apply {
                category = holder.owner.category
                subCategory = holder.owner.subCategory
                selectedCategory = holder.owner.selectedCategory
                holder.binding.I()
                // Emphasise the title when this category is the selected one, its parent or the sub category
                if (category?.code == selectedCategory?.code ||
                    category?.code == selectedCategory?.parent?.code ||
                    subCategory == category
                ) {
                    // This style pair also marks selected and unselected chips in
                    // CategoryChipAdapter.
                    BindingUtils.setStyle(textViewTitle, 2131951851)
                } else {
                    BindingUtils.setStyle(textViewTitle, 2131952115)
                }
                rootLayout.setOnClickListener {
                    (selectedCategory?.code != category?.code ||
                            selectedCategory?.parent?.code != category?.code ||
                            category == subCategory).takeIf { it } ?: return@setOnClickListener
                    holder.owner.listener(
                        CategoryAction.OnCategoryChanged(holder.binding.category).category, position
                    )
                }

                // A new four-column layout manager is built on every bind. SpanCountLookup gets
                // this adapter and 10, where CategoryListAdapter passes 11.
                val manager = GridLayoutManager(holder.owner.context, 4)
                manager.spanSizeLookup = SpanCountLookup(holder.owner, 10)
                recyclerView.apply {
                    adapter = holder.owner.itemAdapter
                    layoutManager = manager
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return CategoryListBinding.inflate(LayoutInflater.from(context), parent, false)
            .run { CategoryItemViewHolder(this@CategoryItem, this) }
    }

    /**
     * Shows [category] with its children in the four-column grid, [selected] marked there; a tapped
     * child goes to [callback] (as the kr CategoryFilterAdapter.setData does). The grid is rebuilt
     * on every call.
     */
    fun setCategory(category: Category, selected: Category?) {
        this.category = category
        itemAdapter = SearchHotConcatAdapter(context, object : HotSearchListener {
            override fun invoke(child: Category) = callback(child)
        }).apply {
            @Suppress("UNCHECKED_CAST")
            (extra as ArrayList<Category>).addAll(category.children ?: emptyList())
            state = selected
        }
    }

    /** The section shown opened and emphasised (kr: updateExpandCategory); redrawn on the next bind. */
    fun setFocusedCategory(category: Category?) {
        subCategory = category
    }

    /** Only stores the value; nothing is redrawn until the row is rebound (kr: setSelectedData). */
    @JvmName("selectCategory")
    fun setSelectedCategory(category: Category?) {
        selectedCategory = category
    }

    /** The row click's handler (ClickHandler kind 4): the sheet's [listener] gets the picked category, or null, and the position. */
    val onCategoryClick: (Category?, Int) -> Unit
        get() = listener
}
