/*
 * Shows a list of categories as selectable chips and tracks one selected position. The list and
 * the selected index are held on the adapter and read by every ViewHolder when it binds. Clicking
 * a different row moves the selection, redraws every row so the old and new rows swap styles, then
 * passes the category to onItemClick. Chip colors are resolved from color resources when the
 * adapter is built and again by setChipColor.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageLinearBinding as ItemCategoryBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.R
class CategoryAdapter (private val context: Context, private val onItemClick : (Category) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setCategoryItems is called. getItemCount and onBindViewHolder treat null as
     * an empty list.
     */
    private var categoryList: List<Category>? = null

    fun getCategoryList(): List<Category>? {
        return categoryList
    }

    /**
     * Index of the highlighted row. It starts at 0, so the first category shows as selected before
     * any click. It is not checked against the list size.
     */
    var selectedPosition = 0

    /**
     * A null list is stored as-is and getItemCount then reports 0. The whole list is replaced, so
     * every row is refreshed.
     */
    fun setCategoryItems(newItems: List<Category>?) {
        this.categoryList = newItems
        notifyDataSetChanged()
    }

    // 기본값 설정
    private var selectedColor = context.let { ContextCompat.getColor(it, R.color.chipSelected) }
    /**
     * These fields hold resolved color ints, not resource ids.
     */
    private var defaultLineColor = context.let { ContextCompat.getColor(it, R.color.chipDefaultLine) }
    private var defaultTextColor = context.let { ContextCompat.getColor(it, R.color.chipDefaultText) }

    /**
     * The arguments are color resource ids, resolved here through ContextCompat.getColor. No
     * notify call is made, so rows already on screen keep their old colors until they are rebound.
     */
    fun setChipColor(selectedColor: Int, defaultLineColor : Int, defaultTextColor : Int) {
        this.selectedColor = context.let { ContextCompat.getColor(it, selectedColor) }
        this.defaultLineColor = context.let { ContextCompat.getColor(it, defaultLineColor) }
        this.defaultTextColor = context.let { ContextCompat.getColor(it, defaultTextColor) }
    }

    override fun getItemCount(): Int {
        return categoryList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        holder as ViewHolder

        categoryList?.get(position)?.let {
            holder.bind(it, position)
        }
    }

    inner class ViewHolder(private val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item : Category, position : Int) {

            // The image is always hidden. Newlines are stripped from the title, so "A\nB" is shown
            // as "AB".
            binding.imageView.visibility = View.GONE
            binding.textViewTitle.text = item.title?.replace("\n","")

            // Whether this row is selected drives the layout's selected state, the card color, the
            // text color and the text style together.
            binding.linearLayout.isSelected = position == selectedPosition

            binding.crcContainer.setCardBackgroundColor(if (position == selectedPosition) selectedColor else defaultLineColor)
            binding.textViewTitle.setTextColor(if (position == selectedPosition) selectedColor else defaultLineColor)
            binding.textViewTitle.setTextColor(if (position == selectedPosition) selectedColor else defaultTextColor)
            BindingUtils.setStyle(binding.textViewTitle, if (position == selectedPosition) R.style.chipSelected else R.style.chipDefault)

            // A click on the row that is already selected does nothing. Otherwise the selection
            // moves to this row and every row is redrawn, then the callback receives the category
            // at this row's bound position.
            binding.root.setOnClickListener {

                if (position != selectedPosition) {
                    selectedPosition = absoluteAdapterPosition
                    notifyDataSetChanged()

                    categoryList?.get(position)?.let { item ->
                        onItemClick(item)
                    }
                }
            }

            // Registers the row as a button for accessibility, with an empty label when the title
            // is null.
            AccessibilityHelper.initAccessibilityTypeButton(binding.root, item.title ?: "")
        }
    }
}
