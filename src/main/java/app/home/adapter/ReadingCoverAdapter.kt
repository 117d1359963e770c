/*
 * Shows a paged list of reading covers. Each cover keeps its image's aspect ratio inside a box of
 * at most 60 by 94 dp. The base adapter asks isMore and sendMoreRequest when more rows are needed,
 * and onLoadMore receives currentPage to fetch them. items holds the rows that are already loaded.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.CardConstraintBinding
import app.privadex.PrivaDexCallback
import app.wallpaper.MultiActionClickListener
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingContent

/**
 * The shown code uses only onLoadMore; each cover click goes to a MultiActionClickListener that
 * holds this adapter and the item.
 */
class ReadingCoverAdapter(context: Context,
                          val onItemClick: PrivaDexCallback,
                          val onLoadMore: PrivaDexCallback): WelaaaRecyclerViewAdapter<ViewDataBinding>() {
    /**
     * Rows that are already loaded, read by position in onBindHolder.
     */
    val items = arrayListOf<ReadingContent>()
    /**
     * Returned by isMore, so while it is false no more pages are requested.
     */
    var hasMore: Boolean = false
    var currentPage = 0

    override fun isMore(): Boolean {
        return hasMore
    }

    /**
     * The list index is ignored; the page number sent is whatever currentPage holds.
     */
    override fun sendMoreRequest(listIndex: Int) {
        onLoadMore.invoke(currentPage)
    }

    override fun getOriginItemCount(): Int {
        return items.size
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, listIndex: Int) {
        // If the binding is not a CardConstraintBinding, the row is left unbound.
        val binding = holder.binding as CardConstraintBinding? ?: return

        val item = items[listIndex]

        val coverXMaxWidth = DPIUtil.shared.dp2px(60f)
        val coverYMaxHeight = DPIUtil.shared.dp2px(94f)
        // A missing or non-positive size falls back to the box size, so the ratio below never
        // divides by zero.
        val width = (item.original_image_width ?: 0).toFloat().takeIf { it > 0f } ?: coverXMaxWidth.toFloat()
        val height = (item.original_image_height ?: 0).toFloat().takeIf { it > 0f } ?: coverYMaxHeight.toFloat()

        // This is the width when the height fills the box. For a 600 by 900 image with 1 px per
        // dp: 600 * 94 / 900 = about 62.7, which the 60 max width then caps.
        val coverWidth = width * coverYMaxHeight / height
        // This is the height when the width fills the box. Same example: 900 * 60 / 600 = 90,
        // within the 94 max height.
        val coverHeight = height * coverXMaxWidth / width

        val view = binding.imageViewCover

        val cardView = binding.cardViewCover
        val itemLayout = cardView.layoutParams as ConstraintLayout.LayoutParams
        itemLayout.constrainedWidth = true
        itemLayout.constrainedHeight = true

        itemLayout.matchConstraintMaxWidth = coverXMaxWidth.toInt()
        itemLayout.matchConstraintMaxHeight = coverYMaxHeight.toInt()

        itemLayout.height = coverHeight.toInt()
        itemLayout.width = coverWidth.toInt()

        // Gives "W,0.667" for the 600 by 900 example: width over height of the source image, with
        // the width worked out from the height.
        itemLayout.dimensionRatio = "W,${(coverWidth / coverYMaxHeight).toString()}"
        cardView.layoutParams = itemLayout

        BindingUtils.loadUrl(view, item.image_url)

        cardView.setOnClickListener(MultiActionClickListener(19, this, item))
        val title = item.title
        cardView.findViewById<android.widget.TextView>(kr.co.quasanex.youngkangapp.R.id.text_cover_title).text = title  // the cover's word, drawn on it
        // A null title gives an empty accessibility label.
        AccessibilityHelper.initAccessibilityTypeButton(cardView, title ?: "")
    }

    /**
     * Inflates the card layout that onBindHolder later casts to CardConstraintBinding.
     */
    override fun getCreateView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CardConstraintBinding>(inflater, 2131558581, parent, false)
        return binding.root
    }
}
