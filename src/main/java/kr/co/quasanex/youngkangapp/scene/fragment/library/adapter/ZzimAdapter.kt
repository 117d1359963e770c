/*
 * Shows activity items as library cards with a title, service type and content view, without a
 * progress bar or series badge. setData diffs old and new items by their content, replaces the
 * adapter's list, then dispatches the changes. Each ViewHolder reads its item from that list by
 * position when bound. A tap passes the item's content to onItemClick.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.library.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReadCalendarBinding as LibraryItemBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.DiffCallbackContentData
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem

/**
 * The context is used only to inflate card layouts; onItemClick only ever receives a non-null
 * ContentData.
 */
class ZzimAdapter(private val context: Context, private val onItemClick: (ContentData) -> Unit) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var zzimContents = mutableListOf<ActivityItem>()

  override fun getItemCount(): Int {
    return zzimContents.size
  }

  /**
   * The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as ViewHolder).bind(position)
  }

  /**
   * Every row uses one layout whatever the viewType; RecyclerView attaches the inflated view
   * itself.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = LibraryItemBinding.inflate(LayoutInflater.from(context), parent, false)
    return ViewHolder(binding)
  }

  inner class ViewHolder(private val binding: LibraryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(position: Int) {
      // The item is looked up in the current list at bind time, so it reflects the last setData
      // call.
      val item = zzimContents[position]
      binding.apply {
        contentsView.setContents(item.content)
        textViewContentType.text = item.content?.displayServiceType
        textViewContentType.visibility = View.VISIBLE

        textViewContentType.text = item.content?.displayServiceType
        // Only an empty title falls back to content_title; a null title takes the else branch.
        textViewTitle.text = if(item.content?.title?.isEmpty() == true) {
          item.content?.content_title
        } else {
          item.content?.title
        }

        binding.contentsView.setContents(item.content)

        binding.root.setOnClickListener {
          val selectedContent = (item.content)
          // A card whose item has no content does nothing when tapped.
          if (selectedContent == null) return@setOnClickListener
          onItemClick.invoke(selectedContent)
        }

        val accessibilityDesc = "${binding.titleText.text}, ${binding.textViewContentType.text}"
        AccessibilityHelper.initAccessibilityTypeButton(binding.root, accessibilityDesc)
      }
    }
  }

  fun setData(newItems: List<ActivityItem>) {
    // An item without content takes a blank content in the diff, so it lines up with item
    // positions. It must run before the list is replaced.
    val diffResult = DiffUtil.calculateDiff(
      DiffCallbackContentData(
        zzimContents.map { it.content ?: ContentData() },
        newItems.map { it.content ?: ContentData() }
      )
    )
    zzimContents.clear()
    zzimContents.addAll(newItems)
    // Dispatching after the swap lets rows rebound by the updates read the new items.
    diffResult.dispatchUpdatesTo(this)
  }
}
