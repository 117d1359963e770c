/*
 * Shows activity items as library cards with a title, service type, series badge and a progress
 * bar colored by series status. setData diffs old and new items by their content, replaces the
 * adapter's list, then dispatches the changes. Each ViewHolder reads its item from that list by
 * position when bound. A tap passes the item's content to the constructor's onItemClick callback.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.library.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReadCalendarBinding as LibraryItemBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.DiffCallbackContentData
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.R
/**
 * The context inflates each card and resolves the progress colors; onItemClick is only ever called
 * with a non-null ContentData.
 */
class UsingAdapter(private val context: Context, private val onItemClick: (ContentData) -> Unit) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var usingContents = mutableListOf<ActivityItem>()

  override fun getItemCount(): Int {
    return usingContents.size
  }

  /**
   * The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as ViewHolder).bind(position)
  }

  /**
   * viewType is ignored, so every row uses the same layout; attachToParent is false because
   * RecyclerView attaches the view itself.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = LibraryItemBinding.inflate(LayoutInflater.from(context), parent, false)
    return ViewHolder(binding)
  }

  inner class ViewHolder(private val binding: LibraryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(position: Int) {
      // The item is read from the adapter's current list at bind time, so a row shows whatever
      // setData last stored at that position.
      val item = usingContents[position]
      binding.apply {
        contentsView.setContents(item.content)

        cardViewSeries.apply {
          visibility =
            if (item.content?.is_series == true) {
              View.VISIBLE
            } else {
              View.GONE
            }
        }

        textViewContentType.text = item.content?.displayServiceType

        // percent is on a 0 to 100 scale, and a missing activity or percent counts as 0; for
        // example, 3 becomes 0.03, which the check below lifts to 0.05, while 0 stays 0.
        val progress = (item.activity?.percent ?: 0f) / 100

        progressBar.apply {
          visibility = View.VISIBLE
          progressColor = (
            if (item.content?.is_series == true)
              ContextCompat.getColor(context, R.color.seriesProgress)
            else
              ContextCompat.getColor(context, R.color.defaultProgress)
          )

          // Small non-zero progress is raised to 5% so it stays visible
          this.progress = (
            if (0 < progress && progress <= 0.05f) 0.05f else progress
          )
        }

        textViewContentType.visibility = View.VISIBLE

        textViewContentType.text = item.content?.displayServiceType
        // Only an empty title falls back to content_title; a null title or null content takes the
        // else branch.
        textViewTitle.text = if (item.content?.title?.isEmpty() == true) {
          item.content?.content_title
        } else {
          item.content?.title
        }

        contentsView.setContents(item.content)

        binding.root.setOnClickListener {
          val selectedContent = (item.content)
          // Taps on a card without content are ignored.
          if (selectedContent == null) return@setOnClickListener
          onItemClick.invoke(selectedContent)
        }

        val accessibilityDesc = "${binding.titleText.text}, ${binding.textViewContentType.text}"
        AccessibilityHelper.initAccessibilityTypeButton(binding.root, accessibilityDesc)
      }
    }
  }

  fun setData(newItems: List<ActivityItem>) {
    // An item without content takes a blank content in the diff, so its positions match item
    // indices. The old list is read before it is cleared, so the diff must be computed first.
    val diffResult = DiffUtil.calculateDiff(
      DiffCallbackContentData(
        usingContents.map { it.content ?: ContentData() },
        newItems.map { it.content ?: ContentData() }
      )
    )
    usingContents.clear()
    usingContents.addAll(newItems)
    // Updates are dispatched after the list is swapped, so rows rebound by them read the new
    // items.
    diffResult.dispatchUpdatesTo(this)
  }
}
