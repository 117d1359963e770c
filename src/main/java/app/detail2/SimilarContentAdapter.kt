/*
 * Lists similar contents as covers for DetailRecommendAdapter, using the same cell layout as
 * SeriesContentAdapter. set replaces the list and triggers a full rebind. Each bind shows the
 * title and cover and installs a click listener that receives this adapter, which carries
 * signature, refItemId and detailData.
 */
package app.detail2

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoverBaseBinding
import app.wallpaper.MultiActionClickListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendSimilar
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

class SimilarContentAdapter(
    val activity: Activity,
    contentType: Common.ContentType,
    val signature: String,
    val refItemId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<APIContentsRecommendSimilar.RecommendItem> = ArrayList()
    /**
     * DetailRecommendAdapter assigns this right after construction. It stays null when that
     * adapter has no detailData.
     */
    var detailData: APIDetailContent.DetailData? = null

    inner class HeaderViewHolder constructor(private val binding: CoverBaseBinding): RecyclerView.ViewHolder(binding.root) {
        private val titleView: TextView = binding.titleText
        private val coverView = binding.coverView

        /**
         * Unlike the series adapter, this leaves the container with its inflated layout params.
         * items[position] is passed straight in, which compiles because RecommendItem is a
         * ContentData.
         */
        fun setData(data: ContentData) {
            titleView.text = data.title
            coverView.setContents(data)

            // The argument order here is code, item, adapter, the reverse of
            // SeriesContentAdapter's adapter-then-item order.
            binding.root.setOnClickListener(
                MultiActionClickListener(
                    15,
                    data,
                    this@SimilarContentAdapter
                )
            )
            AccessibilityHelper.initAccessibilityTypeButton(itemView, data.title)
        }
    }

    /**
     * Clears before adding, so all earlier items are dropped, and every visible row is rebound.
     */
    fun set(newList: List<APIContentsRecommendSimilar.RecommendItem>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        val binding = DataBindingUtil.inflate<CoverBaseBinding>(layoutInflater, R.layout.cell_detail_recommend, parent, false)
        return HeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerViewHolder = holder as HeaderViewHolder
        headerViewHolder.setData(items[position])
    }

    override fun getItemCount() = items.size
}
