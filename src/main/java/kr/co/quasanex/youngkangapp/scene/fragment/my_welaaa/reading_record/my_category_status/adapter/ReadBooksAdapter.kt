/*
 * Pages through the books read in one category and binds each book to a cover card sized from the
 * image's original proportions. setItems resets the adapter and loads the first page, leaving page
 * at 2. updateItems appends later pages and advances page. sendMoreRequest hands the stored page
 * to the more callback, and isMore reports hasNext from the last response, so load-more requests
 * follow on from the last page loaded.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_category_status.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.CardConstraintContentBinding as ItemReadBookBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadCategoryContent
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryContentsResponse
import kr.co.quasanex.youngkangapp.R
class ReadBooksAdapter(
    private val context: Context,
    private val onItemClick: (ReadCategoryContent) -> Unit,
    private val more: (Int) -> Unit
) : WelaaaRecyclerViewAdapter<ItemReadBookBinding>() {

    private var hasNext = false

    private var readBooks: MutableList<ReadCategoryContent> = mutableListOf()

    private fun bindUI(binding: ItemReadBookBinding?, item: ReadCategoryContent?) {

        if (null == binding) return

        // 원본 이미지 비율에 맞춰 커버 크기 계산
        val width = DPIUtil.shared.dp2px(60f)
        val height = DPIUtil.shared.dp2px(94f)
        // A null item, or missing or non-positive sizes, fall back to the 60x94 dp frame, so the
        // cover keeps that frame's shape.
        val originalWidth: Int = item?.original_image_width?.takeIf { it > 0 } ?: width.toInt()
        val originalHeight: Int = item?.original_image_height?.takeIf { it > 0 } ?: height.toInt()

        // For example, a 500x1000 image in a 120x188 px frame gives ratioWidth 94 and ratioHeight
        // 240; the max width and height below cap whichever value overshoots.
        val ratioWidth = originalWidth * height / originalHeight
        val ratioHeight = originalHeight * width / originalWidth
        // This equals the original width-to-height proportion and becomes the W ratio passed to
        // ConstraintLayout.
        val dimensionRatio: String = (ratioWidth / height).toString()

        binding.cardViewCover.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams

            params.constrainedWidth = true
            params.constrainedHeight = true
            params.matchConstraintMaxWidth = width.toInt()
            params.matchConstraintMaxHeight = height.toInt()
            params.height = ratioHeight.toInt()
            params.width = ratioWidth.toInt()
            params.dimensionRatio = getRatio(dimensionRatio)

            it.layoutParams = params
        }

        binding.imageView.loadUrl(item?.image_url, isDefaultWidth = false)
        binding.cardViewCover.setOnClickListener {
            // With a null item the tap does nothing.
            item?.let {
                onItemClick.invoke(item)
            }
        }

        /**
         * talkBack Roll 관련
         */
        AccessibilityHelper.initAccessibilityTypeButton(
            view = binding.cardViewCover,
            text = "${item?.title}, ${context.getString(R.string.bookCoverAccessibilityLabel)}"
        )
    }

    private fun getRatio(ratio: String): String = "W,${ratio}"

    override fun getCreateView(parent: ViewGroup): View =
        ItemReadBookBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    override fun getOriginItemCount(): Int = readBooks.size

    override fun isMore(): Boolean = hasNext

    override fun onBindHolder(holder: BindingViewHolder<ItemReadBookBinding>, position: Int) {
        bindUI(holder.binding, readBooks[position])
    }

    /**
     * This is 0 after a reset, 2 after setItems loads items, and then one higher after each
     * updateItems that carries items.
     */
    var page = 0
        private set

    fun resetItems() {
        // The removed range is notified with the size from before the list is cleared.
        notifyItemRangeRemoved(0, readBooks.size)
        readBooks.removeAll(readBooks)
        page = 0
        hasNext = false
    }

    override fun sendMoreRequest(position: Int) {
        // The position argument is ignored; the stored page is always requested.
        more.invoke(page)
    }

    fun setItems(newItems: ReadingCategoryContentsResponse) {

        resetItems()
        // If items is null, the function returns after the reset, leaving the list empty, page 0
        // and no next page.
        readBooks.addAll(newItems.items ?: return)
        hasNext = newItems.has_next ?: false
        page = 2
        callDiff(0)
    }

    fun updateItems(newItems: ReadingCategoryContentsResponse) {
        // This is -1 when the list is empty; callDiff gets it, while a full load passes 0.
        val lastIndex = readBooks.size - 1
        // A null items list returns here, before hasNext, callDiff or page change.
        readBooks.addAll(newItems.items ?: return)
        hasNext = newItems.has_next ?: false
        callDiff(lastIndex)
        page = page + 1
    }
}
