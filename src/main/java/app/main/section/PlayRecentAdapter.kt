/*
 * Lists recently played items as circular-progress cells and requests further pages through
 * APIPlayRecent. Whether more exist comes from the pagination of the last item. sendMoreRequest
 * adds one to the holder's sectionInfo page count, then sends a request whose reply goes to
 * PaginatedRecentCallback along with this adapter.
 */
package app.main.section

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CircleProgressBinding
import app.detail2.ClickHandler
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.BindingUtils.calculateCell
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIPlayRecent
import kr.co.quasanex.youngkangapp.connection.request.RecentData

class PlayRecentAdapter(val fragment: RecentPlayBannerHolder, val items: ArrayList<RecentData>) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    /**
     * Page number put on the next request; sendMoreRequest reads this field, not its own page
     * argument.
     */
    var page = 2

    override fun getCreateView(parent: ViewGroup): View = CircleProgressBinding.inflate(LayoutInflater.from(parent.context)).root
    override fun getOriginItemCount(): Int = items.size
    /**
     * False for an empty list or when the last item has no pagination.
     */
    override fun isMore(): Boolean = items.lastOrNull()?.pagination?.has_next ?: false

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val data = items[position]
        // For example, a 1000 px wide screen gives 269, and the image loads at 134.
        val width = (DPIUtil.shared.widthPixels * 0.26944444f).toInt()

        (holder.binding as CircleProgressBinding?)?.firstImage?.also {
            it.loadUrl(data.bestUrl, width / 2)
        }
        (holder.binding as CircleProgressBinding?)?.wrapText?.text = data.data?.title
        (holder.binding as CircleProgressBinding?)?.progressBar?.setProgress((data.data?.played_percent ?: 0.0f) / 100f)
        (holder.binding as CircleProgressBinding?)?.progressBar?.setProgressBackground(Color.parseColor("#00c73c"))
        (holder.binding as CircleProgressBinding?)?.root?.setOnClickListener(ClickHandler(fragment, this@PlayRecentAdapter, position, 8))
        (holder.binding as CircleProgressBinding?)?.containerLayout?.also { layout ->
            layout.calculateCell(103)
        }
    }

    override fun sendMoreRequest(page: Int) {
        if (isMore()) {
            APIPlayRecent.Request().also {
                // Counts from 0 when unset; this runs even when contentType is null and no request
                // is sent.
                fragment.sectionInfo?.pageCount = (fragment.sectionInfo?.pageCount ?: 0) + 1

                it.page = this.page
            }.also { request ->
                fragment.contentType?.let { contentType ->
                    request.type = contentType
                    // The callback gets the method's page argument, which can differ from the page
                    // field placed on the request.
                    request.send(fragment, PaginatedRecentCallback(this, page))
                }
            }
        }
    }
}
