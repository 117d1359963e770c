/*
 * Lays out a ranked list of popular items three to a row, numbering them from 1. The list grows in
 * steps of 30 until it holds 300 or more. Each row reads three consecutive entries of data.hot,
 * and slots past the end are blanked so a reused row shows nothing stale. sendMoreRequest asks for
 * the whole list again with 30 more entries, and HotAndNewCallback then replaces data.hot with the
 * response through callDiff. trackClick logs the item at a list index under an event name chosen
 * by the host's content type.
 */
package app.main.section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DetailBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APICMSMain

internal class HotAndNewAdapter(private val hostView: RecentPlayBannerHolder, val data: APICMSMain.HotAndNewData) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    fun trackClick(index: Int) {
        val type = if (hostView.contentType == Common.ContentType.audiobook) "Main_a_popular_click" else "Main_c_popular_click"
        TrackingLogic.logAnalyticsLogEvent(type, TrackingLogic.getContentsProperties(data.hot[index] as ContentData))
    }

    override fun isMore(): Boolean {
        // More pages are wanted only while fewer than 300 items are loaded.
        return data.hot.size < 300
    }

    // Three items per row; a partial last row counts as one.
    override fun getOriginItemCount(): Int {
        // For example, 7 items give 7 / 3 = 2 full rows plus 1 partial row, so 3 rows.
        return data.hot.size / 3 + if (data.hot.size % 3 > 0) 1 else 0
    }

    override fun getCreateView(group: ViewGroup): View {
        val binding = DetailBinding.inflate(LayoutInflater.from(group.context), null, false)
        return binding.root
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val v = holder.binding as DetailBinding?

        val index = position * 3 + 1

        // index is the 1-based rank of the row's first item, so its list index is index - 1. Row
        // 2, for example, gives index 7 and shows list entries 6, 7 and 8 as ranks 7, 8 and 9. The
        // bookmark icon appears only on the first row.
        if (index == 1) {
            v?.bookmarkIcon?.visibility = View.VISIBLE
        }
        else{
            v?.bookmarkIcon?.visibility = View.GONE
        }

        v?.titleText?.text = "$index"

        v?.coverImage?.let { BindingUtils.loadUrl(it, data.hot[index - 1].bestUrl, 4) }
        v?.summaryText?.text = (data.hot[index - 1] as ContentData).titleWithImage(hostView.context)
        v?.dateText?.text = (data.hot[index - 1] as APICMSMain.ContentHotData).teacher?.name
        // Each slot's listener is given the row's first list index, index - 1, and the slots are
        // told apart by the last argument: 0, 1 or 2.
        v?.infoLayout?.setOnClickListener(NodeProvider(this, index - 1, 0))

        // With 7 items, row 2 has index 7, so this test fails and the second and third slots are
        // cleared and lose their listeners.
        if (index < data.hot.size) {
            v?.authorText?.text = (index + 1).toString()
            v?.thumbnail?.let { BindingUtils.loadUrl(it, data.hot[index].bestUrl, 4) }
            v?.tagText?.text = (data.hot[index] as ContentData).titleWithImage(hostView.context)
            v?.priceText?.text = (data.hot[index] as APICMSMain.ContentHotData).teacher?.name
            v?.priceLayout?.setOnClickListener(NodeProvider(this, index - 1, 1))
        }
        else {
            v?.authorText?.text = ""
            v?.thumbnail?.setImageDrawable(null)
            v?.tagText?.text = ""
            v?.priceText?.text = ""
            v?.priceLayout?.setOnClickListener(null)
        }
        if (index + 1 < data.hot.size) {
            v?.publisherText?.text = (index + 2).toString()

            v?.shareIcon?.let { BindingUtils.loadUrl(it, data.hot[index + 1].bestUrl, 4) }
            v?.footerText?.text = (data.hot[index + 1] as ContentData).titleWithImage(hostView.context)
            v?.ratingText?.text = (data.hot[index + 1] as APICMSMain.ContentHotData).teacher?.name
            v?.ratingLayout?.setOnClickListener(NodeProvider(this, index - 1, 2))
        }
        else {
            v?.publisherText?.text = ""
            v?.shareIcon?.setImageDrawable(null)
            v?.footerText?.text = ""
            v?.ratingText?.text = ""
            v?.ratingLayout?.setOnClickListener(null)
        }
    }

    override fun sendMoreRequest(position: Int) {

        val request = APICMSMain.Request()
        val type = hostView.contentType

        // When the host has no content type, no request is sent.
        if (type != null) {
            request.type = type.anotherParamName
        }
        else
            return

        val extraCount = 30

        // The request asks for the whole list grown by 30, not just the next items, and asks for
        // no new items.
        request.hotCount = data.hot.size + extraCount
        request.newCount = 0

        request.send(hostView, HotAndNewCallback(this))
    }


}
