/*
 * Wraps a single row holding a four-column grid of categories. The row is padded 20 dp at the
 * sides, and 24 dp on top only for the MAIN view type. The grid's CategoryRowAdapter is made in
 * onCreateViewHolder, so setItems reaches it only after the row exists. Every tapped category is
 * reported to the listener as MAIN.
 */
package app.contents.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListsBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import app.main.tab.SpanCountLookup

class CategoryListAdapter(
    val context: Context,
    val listener: (viewType: Common.CategoryViewType, item: Category) -> Unit
) : RecyclerView.Adapter<CategoryListViewHolder>() {

    var viewType: Common.CategoryViewType = Common.CategoryViewType.MAIN

    /**
     * A fresh instance replaces it each time a row is created; items given to an earlier instance
     * are not carried over.
     */
    var adapter: CategoryRowAdapter? = null

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: CategoryListViewHolder, position: Int) {
        holder.binding.apply {
            container.setPadding(
                DPIUtil.shared.dp2px(20f).toInt(),
                when (holder.owner.viewType) {
                    Common.CategoryViewType.MAIN -> DPIUtil.shared.dp2px(24f)
                    else -> DPIUtil.shared.dp2px(0f)
                }.toInt(),
                DPIUtil.shared.dp2px(20f).toInt(),
                0
            )

            val manager = GridLayoutManager(holder.owner.context, 4)
            manager.spanSizeLookup = SpanCountLookup(holder.owner, 11)
            firstList.apply {
                adapter = holder.owner.adapter
                layoutManager = manager
            }
            // Queued on the list, so the grid is refreshed after this bind has attached the
            // adapter and the layout manager.
            firstList.post {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryListViewHolder {
        // The row adapter's id is dropped, and the view type is always MAIN, whatever viewType
        // holds.
        adapter = CategoryRowAdapter(context) { _, item ->
            listener(Common.CategoryViewType.MAIN, item)
        }
        return RecyclerListsBinding.inflate(LayoutInflater.from(context), parent, false)
            .run { CategoryListViewHolder(this@CategoryListAdapter, this) }
    }

    /**
     * Shows [newList] in the row's grid, as the kr CategoryMainAdapter.setData does; before the row
     * is created there is no grid yet and nothing is kept.
     */
    fun setItems(newList: List<Category>) {
        adapter?.let {
            it.items.clear()
            it.items.addAll(newList)
            it.notifyDataSetChanged()
        }
    }
}
