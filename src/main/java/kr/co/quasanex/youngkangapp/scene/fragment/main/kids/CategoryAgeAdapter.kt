/*
 * Shows the kids age categories as one fixed row that holds its own inner list driven by
 * CategoryAgeChipAdapter. Category data is cached here, so items set before the row exists are
 * applied once it is created. Taps inside the inner list are forwarded to the main listener and
 * logged as an analytics event.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleRecyclerBinding as CategoryAgeBinding
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener

class CategoryAgeAdapter(
    private val context: Context
) : RecyclerView.Adapter<CategoryAgeAdapter.ViewHolder>() {

    /**
     * Set only while the row is being created, so it stays null until then.
     */
    private var categoryAdapter: CategoryAgeChipAdapter? = null
    /**
     * Holds the latest items so a row created later can be filled with them.
     */
    private var categoryList: List<Category>? = null

    private var _listener: MainListener? = null

    /**
     * Each call builds a new inner adapter, replaces the stored one and attaches it to the row's
     * list.
     */
    private fun setupCategoryAdapter(binding: CategoryAgeBinding) {
        categoryAdapter = CategoryAgeChipAdapter(context) { category, sort ->
            _listener?.onCategory(category, sort) //메인 클릭 리스너
            // Logged after the listener is notified, with the tapped category's id and title.
            TrackingLogic.logAnalyticsLogEvent(
                "Main_k_age_category_click",
                mapOf(
                    "category_id" to category.id,
                    "title" to category.title,
                )
            )
        }.apply {
            binding.list.adapter = this
        }
    }

    inner class ViewHolder(private val binding: CategoryAgeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CategoryAgeBinding.inflate(LayoutInflater.from(context), parent, false).apply {
                // The inner adapter must exist before setCategoryItems, or the cached items would
                // only be stored and not shown.
                setupCategoryAdapter(this)
                setCategoryItems(categoryList)
            }
        )
    }

    override fun getItemCount(): Int {
        // Always exactly one row, whether or not any categories are loaded.
        return 1
    }

    /**
     * Nothing to bind, because the row's content comes from the inner adapter.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Do nothing
    }

    fun setCategoryItems(newItems: List<Category>?) {
        categoryList = newItems
        // Before the row is created the adapter is null, so the items are only cached and applied
        // in onCreateViewHolder.
        categoryAdapter?.setCategoryItems(categoryList)
    }

    fun setMainListener(listener: MainListener) {
        _listener = listener
    }
}
