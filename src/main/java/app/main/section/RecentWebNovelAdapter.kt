/*
 * Shows the recent web novel contents of one APIContentsRecentWebNovel response as
 * circular-progress cells with cover, progress, title and played clip title. The list, the next
 * cursor and the more flag are fixed at construction, so isMore is true only when the response
 * carried a non-empty next cursor. No further page is fetched here.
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
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecentWebNovel

class RecentWebNovelAdapter(val fragment: RecentPlayBannerHolder, response: APIContentsRecentWebNovel.Response) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    private val items = response.contents
    /**
     * A missing pagination or cursor becomes the empty string, which makes isMore false.
     */
    private val cursor = response.pagination?.cursor?.next ?: ""
    /**
     * Never changes from true, so isMore depends on the cursor alone.
     */
    private val hasMore: Boolean? = true

    override fun getMoreMinimumCount(): Int {
        return 3
    }

    override fun getCreateView(parent: ViewGroup): View = CircleProgressBinding.inflate(LayoutInflater.from(parent.context)).root
    override fun getOriginItemCount(): Int = items?.size ?: 0
    override fun isMore(): Boolean {
        return cursor.isNotEmpty() && hasMore == true
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val data = items
        val width = (DPIUtil.shared.widthPixels * 0.26944444f).toInt()

        (holder.binding as CircleProgressBinding?)?.firstImage?.also {
            // Each line looks up the entry at position again; a null list or entry passes a null
            // URL to the image call.
            it.loadUrl(data?.get(position)?.square_cover_image_url, width / 2)
        }


         (holder.binding as CircleProgressBinding?)?.progressBar?.setProgress((data?.get(position)?.played_percent ?: 0.0f) / 100f)
        (holder.binding as CircleProgressBinding?)?.progressBar?.setProgressBackground(Color.parseColor("#00c73c"))


        // Entries flagged is_up show subtitleText and get six leading spaces before the title;
        // other entries, and a null entry, hide it and show the plain title.
        data?.get(position)?.takeIf {
            it.is_up
        }?.run {
            (holder.binding as CircleProgressBinding?)?.subtitleText?.visibility = View.VISIBLE
            (holder.binding as CircleProgressBinding?)?.wrapText?.text = "      " + this.content_title
        } ?: run {
            (holder.binding as CircleProgressBinding?)?.subtitleText?.visibility = View.GONE
            (holder.binding as CircleProgressBinding?)?.wrapText?.text = data?.get(position)?.content_title
        }

        (holder.binding as CircleProgressBinding?)?.titleText?.text = data?.get(position)?.played_clip_title
        (holder.binding as CircleProgressBinding?)?.root?.setOnClickListener(ClickHandler(this@RecentWebNovelAdapter, position, fragment, 9))
        (holder.binding as CircleProgressBinding?)?.containerLayout?.also { layout ->
            layout.calculateCell(103)
        }
    }

    /**
     * Left empty, so a next page is never requested even when isMore is true.
     */
    override fun sendMoreRequest(page: Int) {}

    /** The rows' contents under the name the row click handler (app.detail2.ClickHandler) reads them by. */
    val contents get() = items
}
