/*
 * Each category row is a bare TextView built in code, with no layout inflated. A new list redraws
 * every row.
 */
package kids

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.click.ActionClickListener
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

/**
 * The kids tab's category row: one title per category; a tap hands the category to
 * [clickListener] with the daily-popular sort.
 */
class CategoryAdapter(val clickListener: (Category, Common.SearchSortType) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Category> = emptyList()
        set(value) {
            field = value
            // The setter has no diffing, so every row is rebound.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.title
        // The listener is set again on each bind, so a recycled view reports the category now
        // bound to it.
        holder.itemView.setOnClickListener(ActionClickListener(12, this, item))
    }
}
