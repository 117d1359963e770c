/*
 * Wraps a CategoryAdapter in a section with exactly one row, whose view holds a list whose adapter
 * is built when that row's view holder is created. updateItems may run before or after that
 * moment, because the items are kept in this.items and replayed into each new CategoryAdapter.
 */
package app.category.ui

import app.main.PlainViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding3
import app.home2.HomeTabFragment
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class CategorySectionAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var categoryAdapter: CategoryAdapter? = null
    var host: HomeTabFragment? = null
    var items: List<Category>? = null

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PlainViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecyclerListBinding3.inflate(LayoutInflater.from(context), parent, false)

        // Every creation replaces the previous CategoryAdapter; clicks go to
        // host.openCategoryDetail and are dropped while host is null.
        categoryAdapter = CategoryAdapter(context) {
            host?.openCategoryDetail(it)
        }.also { adapter ->
            binding.list.setAdapter(adapter)
        }

        updateItems(this.items)

        return PlainViewHolder(binding.root)
    }

    fun updateItems(items: List<Category>?) {
        this.items = items
        val adapter = categoryAdapter
        // Before any view holder exists the items are only stored.
        if (adapter == null) {
            return
        } else {
            adapter.categories = items
            // The whole list is replaced, so every row is refreshed.
            adapter.notifyDataSetChanged()
        }
    }
}
