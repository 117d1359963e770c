/*
 * Lists similar-content recommendations as cover cells in the detail screen's horizontal row.
 * `replaceList` loads the items. Each bound cell shows the title and cover, and a tap opens that
 * content's detail screen and logs an analytics event tagged with the `signature` and
 * `ref_item_id` passed at construction.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoverBinding2 as RecommendItemBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendSimilar
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

class DetailInfoRecommendRecyclerViewAdapter(
    private val context: Context?,
    private val contentType: Common.ContentType,
    private val signature: String,
    private val ref_item_id: Int
) :
    RecyclerView.Adapter<recommendListViewHolder>() {

    /**
     * The adapter owns this list, and callers replace its contents only through `replaceList`.
     */
    private var recommendDataList = ArrayList<APIContentsRecommendSimilar.RecommendItem>()

    var detailData: APIDetailContent.DetailData? = null

    override fun getItemCount(): Int = recommendDataList.size

    /**
     * Copies `newList` into the internal list rather than keeping the caller's list, then redraws
     * every cell.
     */
    fun replaceList(newList: List<APIContentsRecommendSimilar.RecommendItem>) {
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
            holder.textViewTitle.text = title
            holder.layoutContentsCover.setContents(this)

            // Requires `context` to be a `WelaaaBaseActivity` at tap time, because the cast
            // happens inside the listener.
            holder.itemView.setOnClickListener {
                (context as WelaaaBaseActivity).pushFragment(
                    DetailFragment(
                        content_id,
                        when (con_class) {
                            // The item's `con_class` sets the new screen's type: 1 opens a class,
                            // 2 an audiobook, and any other value, including 3, an eBook.
                            1 -> Common.ContentType.klass
                            2 -> Common.ContentType.audiobook
                            else -> Common.ContentType.eBook
                        }
                    )
                )

                // The event name depends on the class of the page being viewed (`detailData`), not
                // on the class of the tapped item.
                val eventName = if (detailData?.con_class == 3) {
                    "Detail_e_recommendation_click"
                } else {
                    "Detail_recommendation_click"
                }
                // When `category_codes` is null, an empty list is logged in its place.
                val params = mapOf(
                    "content_id" to content_id,
                    "content_title" to title,
                    "con_class" to con_class,
                    "signature" to signature,
                    "ref_item_id" to ref_item_id,
                    "category_id_list" to (category_codes ?: arrayListOf())
                )
                TrackingLogic.logAnalyticsLogEvent(eventName, params)
            }

            AccessibilityHelper.initAccessibilityTypeButton(
                holder.itemView,
                title
            )
        }
    }
}
