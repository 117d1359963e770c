/*
 * Wraps a grid of top-level categories in a single header row whose title, divider and top padding
 * depend on viewType. The grid's CategoryMainContentsAdapter exists only from onCreateViewHolder
 * onward. setData therefore keeps its list in pendingList, so a list given before that point is
 * handed over once the grid adapter exists. Later lists go to the grid adapter directly. Taps in
 * the grid reach onCategoryClick together with a sort type and are then logged as an analytics
 * event.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryItemBinding as ItemCategoryMainBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.R
class CategoryMainAdapter(
    val context: Context,
    private val onCategoryClick: (Category, Common.SearchSortType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until the first view holder is created.
     */
    private var categoryMainContentsAdapter: CategoryMainContentsAdapter? = null
    private var pendingList: List<Category>? = null
    /**
     * Setting this does not notify the adapter; the change shows on the next bind.
     */
    var viewType = Common.CategoryViewType.MAIN

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItem()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The contents adapter exists only after a view holder is created, so the latest list from
        // setData is applied here.
        categoryMainContentsAdapter = CategoryMainContentsAdapter(context) { category, type ->
            onCategoryClick.invoke(
                category, type
            )
            // The event is logged after onCategoryClick returns and carries the item's title.
            TrackingLogic.logAnalyticsLogEvent("Search_category_click", mapOf("category" to category.title))
        }
        pendingList?.let { categoryMainContentsAdapter?.setData(it) }
        val binding = ItemCategoryMainBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    fun setData(newList: List<Category>) {
        pendingList = newList
        categoryMainContentsAdapter?.setData(newList)
    }

    inner class ViewHolder(private val binding: ItemCategoryMainBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem() {
            binding.apply {

                // Padding is 20dp on the left and right, 24dp on top in the MAIN view and 0
                // otherwise, and 0 at the bottom.
                viewContainer.setPadding(
                    DPIUtil.shared.dp2px(20f).toInt(),
                    if (viewType == Common.CategoryViewType.MAIN) DPIUtil.shared.dp2px(24f).toInt() else DPIUtil.shared.dp2px(0f).toInt(),
                    DPIUtil.shared.dp2px(20f).toInt(),
                    0
                )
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
                    adapter = categoryMainContentsAdapter
                    this.layoutManager = layoutManager
                }
                // These view updates run in a later main-thread message, after this bind has
                // returned.
                recyclerView.post {
                    textViewTitle.text = context.getString(R.string.searchCategoryTitle)
                    // In the MAIN view the title is shown and the divider hidden; any other
                    // viewType does the reverse.
                    textViewTitle.visibility = if (viewType == Common.CategoryViewType.MAIN) View.VISIBLE else View.GONE
                    viewLine.visibility = if (viewType == Common.CategoryViewType.MAIN) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
