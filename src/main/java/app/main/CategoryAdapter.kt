/*
 * Shows each Category as a card whose title has its line breaks removed, with the card at
 * selectedPosition drawn in the selected color and medium font style and the others in the
 * unselected and other colors with the bold style. Assigning categories rebinds every row. Each
 * bound card gets a ClickHandler built from its position, this adapter and its holder, and an
 * accessibility button label taken from its title.
 */
package app.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageCardBinding
import app.detail2.ClickHandler
import kotlin.Function1
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class CategoryAdapter(val context: Context, val listener: Function1<Any?, Any?>?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting the list replaces it whole, so every row is refreshed.
     */
    var categories: List<Category>? = null
        set(categories) {
            field = categories
            notifyDataSetChanged()
        }

    /**
     * Index of the highlighted card, the first one at start; it is a plain field, so changing it
     * refreshes nothing until rows are bound again.
     */
    var selectedPosition: Int = 0
    /**
     * Colors are resolved once from the context at construction, so later theme or resource
     * changes are not picked up.
     */
    var colorSelected: Int = ContextCompat.getColor(context, R.color.main_color)
    var colorUnselected: Int = ContextCompat.getColor(context, R.color.white)
    var colorOther: Int = ContextCompat.getColor(context, R.color.dark_gray)

    /**
     * Pairs a card's binding with the adapter that created it.
     */
    class SectionViewHolder @JvmOverloads constructor(
        val owner: CategoryAdapter,
        val binding: ImageCardBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = ImageCardBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return app.main.SectionViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as app.main.SectionViewHolder

        // A null list gives a null category and the row is left as it was; getItemCount keeps the
        // position inside the list's range.
        val category = categories?.get(position)

        if (category != null) {
            vh.binding.imageView.visibility = View.GONE
            // Removes line breaks so a multi-line title shows on one line; a null title leaves the
            // text empty.
            vh.binding.titleView.text = category.title?.replace("\n", "")

            // The view's selected state follows selectedPosition as well as its colors.
            vh.binding.cardView.isSelected = position == selectedPosition
            vh.binding.cardView.setCardBackgroundColor(if (position == selectedPosition) colorSelected else colorUnselected)
            vh.binding.titleView.setTextColor(if (position == selectedPosition) colorSelected else colorUnselected)
            vh.binding.titleView.setTextColor(if (position == selectedPosition) colorSelected else colorOther)

            BindingUtils.setStyle(vh.binding.titleView, if (position == selectedPosition) R.style.Font1_2_Medium else R.style.Font1_bold)

            val l = ClickHandler(position, this, vh)
            vh.binding.root.setOnClickListener(l)

            // A null title gives an empty accessibility label.
            AccessibilityHelper.initAccessibilityTypeButton(vh.binding.root, category.title ?: "")
        }
    }

    override fun getItemCount(): Int {
        // With no list there are zero rows.
        return categories?.size ?: 0
    }
}
