/*
 * Shows a content's badges in one row item. The adapter always reports a single item and inflates
 * the flex layout into a BadgeViewHolder. On each bind it rebuilds that layout's children from
 * detailData, adding one styled, clickable TextView per badge. Set detailData, and listener, which
 * goes to each new holder, before binding.
 */
package app.detail2

import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.detail.ContentListener
import app.wallpaper.MultiActionClickListener
import com.google.android.flexbox.FlexboxLayout
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

class BadgeListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener : ContentListener? = null
    var detailData : APIDetailContent.DetailData? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.flex, parent, false)
        return BadgeViewHolder(itemView, listener = listener)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as BadgeViewHolder
        vh.detailData = detailData
        val flexLayout = vh.binding.flexLayout
        // Clears earlier chips so that rebinding the same holder after detailData changes does not
        // append duplicates.
        flexLayout.removeAllViews()

        val flexData = vh.detailData
        // A null detailData or a null badges list leaves the layout empty.
        if(flexData != null){
            flexData.badges?.forEach { badge ->
                val chipTitle = badge.title?.replace("\n", " ") ?: ""
                val badgeWidget = TextView(ContextThemeWrapper(vh.rootView.context, R.style.text_tag))
                    .also { tv ->
                        tv.text = chipTitle
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                        tv.setTextColor(ContextCompat.getColor(tv.context, R.color.gray_4))
                        tv.setBackgroundResource(R.drawable.tag_bg)
                        // The view is added before its params are read, because adding lets the
                        // FlexboxLayout give it its own layout params, which makes the cast below
                        // hold.
                        flexLayout.addView(tv)

                        val contentParams = (tv.layoutParams as FlexboxLayout.LayoutParams)
                        DPIUtil.shared.dp2px(8F).toInt().let { margin ->
                            contentParams.marginEnd = margin
                        }
                        DPIUtil.shared.dp2px(10F).toInt().let { margin ->
                            contentParams.bottomMargin = margin
                        }
                        // Assigning the params back applies the 8dp end and 10dp bottom spacing.
                        tv.layoutParams = contentParams
                        AccessibilityHelper.initAccessibilityTypeButton(tv, tv.text.toString())
                        tv.setOnClickListener(MultiActionClickListener(12, badge, vh))
                    }
            }
        }
    }
}
