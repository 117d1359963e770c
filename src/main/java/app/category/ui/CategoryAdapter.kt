/*
 * Lists categories in a RecyclerView, one card per entry showing the category's background image
 * and title. Each click passes the bound Category to the clickListener given at construction, and
 * the card's accessibility label is the title, or an empty string when the title is null.
 */
package app.category.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractCardBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class CategoryAdapter(private val context: Context, private val clickListener: (Category) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var categories: List<Category?>? = null

    inner class CategoryViewHolder(private val binding: AbstractCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(category: Category?) {
            // Null entries are allowed in the list; for them bind returns before touching any
            // view.
            category ?: return

            binding.run {
                this.imageViewCategory.loadUrl(category.background_image_url)
                root.findViewById<android.widget.TextView>(kr.co.quasanex.youngkangapp.R.id.text_title).text = category.title
                this.card.apply {
                    setOnClickListener {
                        clickListener(category)
                    }
                    AccessibilityHelper.initAccessibilityTypeButton(this, category.title ?: "")
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CategoryViewHolder.
        val viewHolder = holder as CategoryViewHolder

        val i = categories?.get(position)
        viewHolder.bind(i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AbstractCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is not reached while categories is
        // null.
        return categories?.size ?: 0
    }

    /** The categories under the name the kids tab's observer sets them by. */
    var items: List<Category?>?
        get() = categories
        set(value) {
            // Assigning only swaps the list; the adapter must still be notified, as
            // CategorySectionAdapter.updateItems does after setting categories.
            categories = value
        }
}
