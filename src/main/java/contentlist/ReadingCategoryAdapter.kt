package contentlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.CardConstraintContentBinding as ItemReadBookBinding
import app.wallpaper.MultiActionClickListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadCategoryContent

/**
 * Paged covers of the books read in one category. ReadingCategoryObserver fills items: while
 * loadState is 0 it replaces the list and sets loadState to 2, the next page to ask for; later pages
 * are appended and advance it. A cover click goes to onItemClick (MultiActionClickListener kind
 * 20); reaching the end asks onMoreClick for page loadState while hasNext holds.
 */
class ReadingCategoryAdapter(
    private val context: Context,
    val onItemClick: (ReadCategoryContent) -> Unit,
    private val onMoreClick: (Int) -> Unit
) : WelaaaRecyclerViewAdapter<ItemReadBookBinding>() {

    val items: MutableList<ReadCategoryContent> = mutableListOf()

    var hasNext = false

    var loadState = 0

    /** Empties the list, reporting the old size first, and starts paging again. */
    fun clear() {
        notifyItemRangeRemoved(0, items.size)
        items.clear()
        loadState = 0
    }

    /** Lists [items] in place of the current ones; paging goes on from page 2. */
    fun setItems(items: List<ReadCategoryContent>) {
        clear()
        this.items.addAll(items)
        loadState = 2
        // a new list shows from its first row (an insert before the more-footer kept the footer in place, the rows off to its left)
        notifyDataSetChanged()
    }

    override fun getCreateView(parent: ViewGroup): View =
        ItemReadBookBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    override fun getOriginItemCount(): Int = items.size

    override fun isMore(): Boolean = hasNext

    override fun sendMoreRequest(position: Int) {
        onMoreClick(loadState)
    }

    override fun onBindHolder(holder: BindingViewHolder<ItemReadBookBinding>, position: Int) {
        val binding = holder.binding ?: return
        val item = items[position]

        // The cover keeps the original image's proportions inside a 60 x 94 dp box; an original of
        // 300 x 470 gives 60 x 94.
        val width = DPIUtil.shared.dp2px(60f)
        val height = DPIUtil.shared.dp2px(94f)
        val originalWidth: Int = item.original_image_width?.takeIf { it > 0 } ?: width.toInt()
        val originalHeight: Int = item.original_image_height?.takeIf { it > 0 } ?: height.toInt()
        val ratioWidth = originalWidth * height / originalHeight
        val ratioHeight = originalHeight * width / originalWidth
        binding.cardViewCover.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.constrainedWidth = true
            params.constrainedHeight = true
            params.matchConstraintMaxWidth = width.toInt()
            params.matchConstraintMaxHeight = height.toInt()
            params.height = ratioHeight.toInt()
            params.width = ratioWidth.toInt()
            params.dimensionRatio = "W,${ratioWidth / height}"
            it.layoutParams = params
        }

        BindingUtils.loadUrl(binding.imageView, item.image_url)
        binding.cardViewCover.setOnClickListener(MultiActionClickListener(20, this, item))
        binding.cardViewCover.findViewById<android.widget.TextView>(R.id.text_cover_title).text = item.title  // the cover's word, drawn on it
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.cardViewCover,
            "${item.title}, ${context.getString(R.string.bookCoverAccessibilityLabel)}"
        )
    }
}
