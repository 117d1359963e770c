/*
 * Shows content-type filter chips and keeps the chosen ones as positions in selectedPositionList,
 * one at a time or several at once depending on isMultiSelected. setData loads the chips and
 * preselects one from a content type. Taps, resetContentType and updateContentType all go through
 * setContentFilterOn or setContentFilterOff, then redraw the whole list. Position 0 is the
 * fallback choice, and in multi-select mode choosing it clears the others.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding3 as ContentTypeFilterItemBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.R
class ContentTypeFilterAdapter(
	private val context: Context,
	private val onContentTypeFilter: (ArrayList<Int>) -> Unit,
	private val isMultiSelected: Boolean = false	// false: 단일 선택, true: 다중 선택
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	/**
	 * bindItem matches the selection against each item's ordinal, not its row index.
	 */
	private var dataList = ArrayList<Common.ContentTypeFilter>()
	/** 선택된 Item Position 담는 곳 */
	var selectedPositionList = ArrayList<Int>()
		private set
	
	override fun getItemCount(): Int {
		return dataList.size
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as ViewHolder).bindItem(dataList[position])
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = ContentTypeFilterItemBinding.inflate(LayoutInflater.from(context), parent, false)
		return ViewHolder(binding)
	}
	
	fun setData(newList: List<Common.ContentTypeFilter>, defaultContentType: Common.ContentType?) {
		dataList.clear()
		dataList.addAll(newList)
		defaultContentType?.let { type ->
			val filterPosition = when(type) {
				Common.ContentType.eBook -> 1
				Common.ContentType.audiobook -> 2
				Common.ContentType.webNovel -> 3
				Common.ContentType.klass -> 4
			}
			// In single-select mode the given type replaces the selection, so one position stays
			// selected.
			if(!isMultiSelected) selectedPositionList.clear()
			// In multi-select mode the position is appended to whatever is already selected.
			selectedPositionList.add(filterPosition)
		}
		notifyDataSetChanged()
	}
	
	@SuppressLint("NotifyDataSetChanged")
	fun resetContentType() {
		// Both modes end with only position 0 selected.
		setContentFilterOn(0)
		notifyDataSetChanged()
	}
	
	inner class ViewHolder(private val binding: ContentTypeFilterItemBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bindItem(item: Common.ContentTypeFilter) {
			binding.apply {
				textViewContentType.apply {
					isSelected = selectedPositionList.contains(item.ordinal)
					text = item.getName(context)
					setTextColor(
						if(isSelected) ContextCompat.getColor(context, R.color.selectedText)
						else ContextCompat.getColor(context, R.color.unselectedText)
					)
					
					BindingUtils.setStyle(this, if(isSelected) R.style.selectedText else R.style.unselectedText)
					
					setOnClickListener {
						if(!isSelected) {	// 추가
							setContentFilterOn(item.ordinal)
						} else {
							// Tapping the selected chip in single-select mode keeps it selected,
							// sends an empty list and skips the redraw.
							if(!isMultiSelected) {	// 단일 선택일 때
								onContentTypeFilter.invoke(ArrayList())
								return@setOnClickListener
							}
							setContentFilterOff(item.ordinal)
						}
						// The callback receives the adapter's own list, not a copy.
						onContentTypeFilter.invoke(selectedPositionList)
						setupAccessibility(this@apply, item, item.ordinal)
						notifyDataSetChanged()
					}
					
					setupAccessibility(this@apply, item, item.ordinal)
				}
			}
		}
	}
	
	private fun setContentFilterOn(position: Int) {
		if(isMultiSelected) {	// 다중 선택
			// For example, starting from [0], tapping 2 gives [2] and tapping 3 then gives [2,3];
			// tapping 0 at any point resets to [0].
			if(position == 0) {
				selectedPositionList = arrayListOf(0)
			} else {
				selectedPositionList.remove(0)
				selectedPositionList.add(position)
			}
		} else {
			selectedPositionList.clear()
			selectedPositionList.add(position)
		}
	}
	
	private fun setContentFilterOff(position: Int) {
		if(isMultiSelected) {
			// Position 0 cannot be turned off, and removing the last other position restores [0]:
			// [3] followed by a tap on 3 gives [0]. In single-select mode nothing changes.
			if(position == 0) return
			selectedPositionList.remove(position)
			if(selectedPositionList.isEmpty()) {
				selectedPositionList.add(0) // 선택된 항목이 없으면 0번 항목 선택
			}
		}
	}
	
	@SuppressLint("NotifyDataSetChanged")
	fun updateContentType(position: Int?) {
		setContentFilterOn(position ?: 0)
		
		notifyDataSetChanged()
	}
	
	private fun setupAccessibility(targetView: TextView, item: Common.ContentTypeFilter, position: Int) {
		// For the third chip of five this reads "<name>, 총 5개 중 3번째, 탭", since the position is
		// 0-based.
		val sizeMsg = "총 ${dataList.size}개 중 ${position + 1}번째, "
		val actionMsg = "탭"
		
		targetView.contentDescription = "${item.getName(context)}, $sizeMsg$actionMsg"
	}
}
