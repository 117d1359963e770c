/*
 * Shows a list of middle-level categories with one highlighted as selected, and reports taps to
 * the caller through onCategoryClick. setData replaces the list and picks the first item as the
 * selection only when nothing is selected yet. bindItem compares each row's id against the
 * selection to style it. A tap changes the selection, calls back, then redraws every row so both
 * the old and the new highlight update.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryTitleBinding as ItemCategoryMiddleFilterBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.CategoryResponse
import kr.co.quasanex.youngkangapp.R
/**
 * 특정 카테고리에 대한 중분류 카테고리 리스트
 */
class CategoryMiddleFilterAdapter(
	private val context: Context,
	private val onCategoryClick: (Category) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	companion object
	
	private var categories = mutableListOf<Category>()
	private var _selectedItem: Category? = null
	val selectedItem: Category?
		get() = _selectedItem
	
	override fun getItemCount(): Int {
		return categories.size
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as ViewHolder).bindItem(categories[position])
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = ItemCategoryMiddleFilterBinding.inflate(LayoutInflater.from(context), parent, false)
		return ViewHolder(binding)
	}
	
	/**
	 * The item count decides the notification: going from 5 items to 3 announces 5 removals then 3
	 * insertions, while going from 5 to 5 marks all 5 rows changed and swaps the contents in
	 * place.
	 */
	fun setData(categoryResponse: CategoryResponse?) {
		if(_selectedItem == null) {
			_selectedItem = categoryResponse?.items?.firstOrNull()
		}
		
		if(categoryResponse == null || categoryResponse.items == null || categories.size != categoryResponse.items?.size) {
			notifyItemRangeRemoved(0, categories.size)
			categories.clear()
			
			categoryResponse?.items?.let { items ->
				categories.addAll(items)
				// Every added item is announced as inserted.
				notifyItemRangeInserted(0, categories.size)
			}
		} else {
			notifyItemRangeChanged(0, categoryResponse.items?.size ?: 0)
			categories.clear()
			categoryResponse.items?.let {
				categories.addAll(it)
			}
		}
	}
	
	/**
	 * A null argument falls back to the first current item, or to null on an empty list; rows are
	 * not redrawn here.
	 */
	fun setSelectedItem(defaultCategory: Category?) {
		_selectedItem = defaultCategory ?: categories.firstOrNull()
	}
	
	/**
	 * Shared by every row of this adapter, so the 300 ms guard covers the whole list, not a single
	 * row.
	 */
	private var lastClickTime = 0L
	inner class ViewHolder(private val binding: ItemCategoryMiddleFilterBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bindItem(item: Category) {
			binding.apply {
				val isSelected = item.id == selectedItem?.id
				viewIndicator.isSelected = isSelected
				
				if(!isSelected) {
					textViewCategory.setTextColor(ContextCompat.getColor(context, R.color.unselectedText))
					BindingUtils.setStyle(textViewCategory, R.style.unselectedText)
				} else {
					textViewCategory.setTextColor(ContextCompat.getColor(context, R.color.selectedText))
					BindingUtils.setStyle(textViewCategory, R.style.selectedText)
				}
				
				textViewCategory.text = item.title
				
				binding.layoutCategory.setOnClickListener {
					val currentTime: Long = System.currentTimeMillis()
					// With the last accepted tap at 1000 ms, a tap at 1200 is dropped without
					// moving the stamp, and one at 1350 passes.
					if(currentTime - lastClickTime < 300L) return@setOnClickListener
					lastClickTime = currentTime
					// This check uses equality of the whole Category, while highlighting compares
					// only ids.
					if(selectedItem == item) {
						return@setOnClickListener
					}
					setSelectedItem(item)
					onCategoryClick.invoke(item)
					notifyItemRangeChanged(0, categories.size)
				}
			}
		}
	}
}
