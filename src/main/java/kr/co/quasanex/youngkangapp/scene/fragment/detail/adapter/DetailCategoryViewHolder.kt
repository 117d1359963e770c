/*
 * Turns the badges of a detail payload into tappable keyword chips inside a flexbox, and sends
 * each tap to the listener and to analytics. bind stores the payload and then bindCategory
 * rebuilds the chips from it. The click handlers read detailData when the tap happens, not when
 * the chip was built, so rebinding changes the book type and properties that later taps log. Only
 * badge types "CATEGORY" and "KEYWORD" react to a tap; any other type makes a chip that does
 * nothing when tapped.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import app.databinding.FlexItem as DetailCategoryBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailMainListener
import kr.co.quasanex.youngkangapp.R
class DetailCategoryViewHolder(
    private val view: View,
    private val listener: DetailMainListener?
): RecyclerView.ViewHolder(view) {
    private val binding = DetailCategoryBinding.bind(view)
    private var detailData: APIDetailContent.DetailData? = null

    private fun getEventMap(): HashMap<String, Any?> {
        // When no payload has been bound, a default DetailData is used, so tracking still gets a
        // property map instead of failing.
        val detail = detailData ?: APIDetailContent.DetailData()
        return TrackingLogic.getContentsProperties(detail)
    }

    private fun getTextViewKeyword(keyword: String): TextView {
        val contextThemeWrapper = ContextThemeWrapper(view.context, R.style.keywordTag)
        val textView = TextView(contextThemeWrapper)
        textView.text = keyword
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.keywordText))
        textView.setBackgroundResource(R.drawable.keywordBackground)

        return textView
    }

    private fun bindCategory() {
        // Holders are recycled, so the old chips must be cleared first; without this, each bind
        // would add chips on top of the previous ones.
        binding.flexLayout.removeAllViews()
        detailData?.badges?.forEachIndexed { _, badge ->
            val title = badge.title?.replace("\n", " ") ?: ""
            val keywordView = getTextViewKeyword(title)
            binding.flexLayout.addView(keywordView)

            // The cast holds because addView without params lets FlexboxLayout create its own
            // LayoutParams type.
            val layoutParams = keywordView.layoutParams as FlexboxLayout.LayoutParams
            // The spacing values are 8dp at the end and 10dp at the bottom, turned into pixels and
            // then truncated to Int.
            layoutParams.marginEnd = DPIUtil.shared.dp2px(8f).toInt()
            layoutParams.bottomMargin = DPIUtil.shared.dp2px(10f).toInt()
            keywordView.layoutParams = layoutParams

            AccessibilityHelper.initAccessibilityTypeButton(keywordView, keywordView.text.toString())

            keywordView.setOnClickListener {
                when(badge.type) {
                    "CATEGORY" -> {
                        // The category uses the raw badge.title, which may still contain line
                        // breaks, not the flattened chip text.
                        listener?.onCategoryClick(Category(title = badge.title, code = badge.value))
                        // EBOOK books log the "_e_" event variant, and every other book type,
                        // including null, logs the plain name.
                        val eventName = if(detailData?.bookType == Common.BookType.EBOOK) "Detail_e_category_click" else "Detail_category_click"
                        val eventMap = getEventMap()
                        eventMap["category_title"] = badge.title ?: ""
                        TrackingLogic.logAnalyticsLogEvent(eventName, eventMap)
                    }
                    "KEYWORD" -> {
                        // The search is limited to the TAGS property, and a null title is sent as
                        // an empty query.
                        listener?.onSearchClick(badge.title ?: "", listOf(Common.SearchProperty.TAGS))
                        val eventName = if(detailData?.bookType == Common.BookType.EBOOK) "Detail_e_tag_click" else "Detail_tag_click"
                        val eventMap = getEventMap()
                        eventMap["tag"] = badge.title ?: ""
                        TrackingLogic.logAnalyticsLogEvent(eventName, eventMap)
                    }
                }
            }
        }
    }

    fun bind(data: APIDetailContent.DetailData?) {
        detailData = data
        bindCategory()
    }
}
