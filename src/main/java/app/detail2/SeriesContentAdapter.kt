/*
 * Lists series covers horizontally for DetailRecommendAdapter, inflating cell_detail_recommend for
 * each row. set replaces the whole list and triggers a full rebind. Each bind shows the title and
 * cover, installs a click listener and labels the item as a button for accessibility.
 */
package app.detail2

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoverBaseBinding
import app.wallpaper.MultiActionClickListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.RecommendData

class SeriesContentAdapter(
    val activity: Activity,
    val contentType: Common.ContentType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for getItemCount and onBindViewHolder. Change it only through set, so the
     * adapter is notified.
     */
    val items: ArrayList<RecommendData.RecommendContentsData> = ArrayList()
    var isSelectable = false

    inner class HeaderViewHolder constructor(private val binding: CoverBaseBinding): RecyclerView.ViewHolder(binding.root) {
        private val titleView: TextView = binding.titleText
        val container: ViewGroup = binding.container
        val coverView = binding.coverView

        fun setData(data: RecommendData.RecommendContentsData) {
            // Each cover sizes to its content.
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // New params are built on every bind, so a recycled row never keeps the sizing of a
            // previous item.
            container.layoutParams = layoutParams
            titleView.text = data.title
            coverView.setContents(data)

            // The listener receives 16, this adapter and the bound item. Each rebind replaces the
            // earlier listener with a new one.
            binding.root.setOnClickListener(
                MultiActionClickListener(
                    16,
                    this@SeriesContentAdapter,
                    data)
            )
            AccessibilityHelper.initAccessibilityTypeButton(itemView, data.title)
        }
    }

    /**
     * Clears before adding, so every earlier item is dropped. notifyDataSetChanged rebinds all
     * visible rows, since no per-item change is reported.
     */
    fun set(newList: List<RecommendData.RecommendContentsData>) {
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
