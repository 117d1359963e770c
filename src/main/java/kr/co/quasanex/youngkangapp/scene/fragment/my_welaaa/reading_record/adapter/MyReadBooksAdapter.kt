/*
 * Holds a paged list of read books and binds each one to a cover card sized from the image's
 * original proportions. setContentItems replaces the list and sets page to 2. updateContentItems
 * appends a later page and advances page. sendMoreRequest passes the stored page to the more
 * callback, and isMore reports the hasNext flag taken from the last response.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.adapter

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
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingContent
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailContentsResponse

class MyReadBooksAdapter(
    private val context: Context,
    private val onItemClick: (ReadingContent) -> Unit,
    private val more: (Int) -> Unit
) : WelaaaRecyclerViewAdapter<ItemReadBookBinding>() {

    private var hasNext = false

    private var readBooks: MutableList<ReadingContent> = mutableListOf()

    private fun bindUI(binding: ItemReadBookBinding?, position: Int) {
        if (null == binding) return

        val item = readBooks[position]

        // 원본 이미지 비율에 맞춰 커버 크기 계산
        val width = DPIUtil.shared.dp2px(60f)
        val height = DPIUtil.shared.dp2px(94f)
        // Missing or non-positive image sizes fall back to the 60x94 dp frame itself, so the cover
        // keeps that frame's shape.
        val originalWidth: Int = item.original_image_width?.takeIf { it > 0 } ?: width.toInt()
        val originalHeight: Int = item.original_image_height?.takeIf { it > 0 } ?: height.toInt()

        // ratioWidth scales the original width to the frame height, and ratioHeight scales the
        // original height to the frame width. For example, a 500x1000 image in a 120x188 px frame
        // gives ratioWidth 94 and ratioHeight 240, and the max height set below caps the
        // overshoot.
        val ratioWidth = originalWidth * height / originalHeight
        val ratioHeight = originalHeight * width / originalWidth
        // ratioWidth over height reduces to the original width-to-height proportion, and getRatio
        // adds the W prefix for ConstraintLayout.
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

        binding.imageView.loadUrl(item.image_url)
        binding.cardViewCover.setOnClickListener {
            // The click reports the item captured at bind time.
            onItemClick.invoke(item)
        }

        AccessibilityHelper.initAccessibilityTypeButton(binding.cardViewCover, item.title ?: "")
    }

    private fun getRatio(ratio: String): String = "W,${ratio}"

    override fun getCreateView(parent: ViewGroup): View =
        ItemReadBookBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    override fun getOriginItemCount(): Int = readBooks.size

    override fun isMore(): Boolean = hasNext

    override fun onBindHolder(holder: BindingViewHolder<ItemReadBookBinding>, position: Int) {
        bindUI(holder.binding, position = position)
    }

    /**
     * This is the next page to request: 0 after a reset, 2 after setContentItems, and one higher
     * after each update that carries contents.
     */
    var page = 0
        private set

    fun removeAll() {
        // The removed range uses the size from before the list is cleared.
        notifyItemRangeRemoved(0, readBooks.size)
        readBooks.removeAll(readBooks)
        page = 0
        hasNext = false
    }

    override fun sendMoreRequest(position: Int) {
        more.invoke(page)
    }

    fun setContentItems(newItems: ReadingDetailContentsResponse?) {
        // The list is always cleared first, so a response without reading_contents leaves it empty
        // with page 0 and hasNext false.
        removeAll()

        readBooks.let {
            newItems?.reading_contents?.let {
                readBooks.addAll(it)
                hasNext = newItems.has_next ?: false
                page = 2
                callDiff(0)
            }
        }

    }

    fun updateContentItems(newItems: ReadingDetailContentsResponse?) {

        // This is -1 when the list is empty; it is passed to callDiff, while a full reload passes
        // 0.
        val lastIndex = readBooks.size - 1

        readBooks.let {
            newItems?.reading_contents?.let {
                readBooks.addAll(it)
                hasNext = newItems.has_next ?: false
                callDiff(lastIndex)
                // page advances only when the response had contents, so a null reading_contents
                // leaves page and hasNext unchanged.
                page += 1
            }
        }

    }

}
