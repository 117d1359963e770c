/*
 * Lists series items as cover cells in the detail screen's horizontal row, filled through
 * `replaceList`. A tap opens the item's detail screen. An analytics event is logged only when
 * `is_series` is true, and its name depends on the item's book type.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoverBinding2 as RecommendItemBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.RecommendData
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

class DetailInfoSeriesRecyclerViewAdapter( val context: Context?, private val contentType: Common.ContentType) :
    RecyclerView.Adapter<recommendListViewHolder>() {

    private var recommendDataList = ArrayList<RecommendData.RecommendContentsData>()

    var detailData: APIDetailContent.DetailData? = null
    /**
     * Both `is_series` and `detailData` are set by the parent adapter when this adapter is
     * created.
     */
    var is_series: Boolean = false

    override fun getItemCount(): Int = recommendDataList.size

    fun replaceList(newList: List<RecommendData.RecommendContentsData>) {
        recommendDataList.run {
            clear()
            addAll(newList)
        }
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): recommendListViewHolder {
        val binding =
            RecommendItemBinding
                .inflate(LayoutInflater.from(context), parent, false)
        return recommendListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: recommendListViewHolder, position: Int) {
        recommendDataList[position].apply {

            // Resets the cell to wrap its content on every bind, so a recycled cell always uses
            // this size.
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                holder.linearLayoutCell.layoutParams = this
            }

            holder.textViewTitle.text = title
            holder.layoutContentsCover.setContents(this)

            // Uses the item's own content type when it has one, otherwise this adapter's
            // `contentType`; like the other adapter, it requires `context` to be a
            // `WelaaaBaseActivity` when tapped.
            holder.itemView.setOnClickListener {
                (context as WelaaaBaseActivity).pushFragment(DetailFragment(id, contentType ?: this@DetailInfoSeriesRecyclerViewAdapter.contentType))

                // The map returned here is written to below, so it must be mutable; it gains
                // `page_title` from the current page, or an empty string when there is none.
                val params =
                    TrackingLogic.getContentsProperties(this)

                // Outside a series, a tap navigates but logs no event. An `EBOOK` item logs the
                // e-series event name and every other book type the plain series name.
                if (is_series) {
                    params["page_title"] = detailData?.title ?: ""
                    TrackingLogic.logAnalyticsLogEvent(
                        if (bookType == Common.BookType.EBOOK) {
                            "Detail_e_series_click"
                        } else {
                            "Detail_series_click"
                        }, params
                    )
                }
            }

            AccessibilityHelper.initAccessibilityTypeButton(
                holder.itemView,
                title
            )
        }
    }
}
