/*
 * Wraps a list in a single page row that hosts a nested list bound to one CategoryBadgeAdapter.
 * Rows need no per-position binding, so badge data is given to categoryAdapter directly.
 */
package app.category.ui

import app.main.PlainViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerPageBinding
import app.home2.HomeTabFragment
import app.lambdas.ItemClickCallback
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class CategoryListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Category>? = null

    /**
     * The badge adapter is created once per wrapper, with a callback built from this wrapper and
     * 9. Every page holder reuses it.
     */
    val categoryAdapter = CategoryBadgeAdapter(context, ItemClickCallback(this, 9))
    var itemListener: HomeTabFragment? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RecyclerPageBinding =
                RecyclerPageBinding.inflate(LayoutInflater.from(context), parent, false)
        // Every inflated page attaches this same adapter instance, so all pages show the same
        // badges.
        binding.list.adapter = categoryAdapter
        return PlainViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PlainViewHolder
    }

    override fun getItemCount(): Int {
        return 1
    }
}
