/*
 * Adapts a recent-series API response into circular-progress cards for RecentPlayBannerHolder.
 * Each position is either a "more" tile (is_more) that opens code 22 on the host, or a content
 * card. A content card shows the cover, title and played percentage, with a colour and label
 * chosen by is_series. Paging depends only on the response's next cursor.
 */
package app.main.section

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kr.co.quasanex.youngkangapp.R
import app.databinding.CircleProgressBinding
import app.detail2.ClickHandler
import app.ui.choice.ClickActionListener
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecentSeries

class RecentSeriesAdapter(private val host: RecentPlayBannerHolder, private val response: APIContentsRecentSeries.Response) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {
    val contents: ArrayList<APIContentsRecentSeries.Contents>? = response.contents

    /**
     * Empty when pagination, cursor or next is missing, which makes isMore false.
     */
    val nextCursor: String = response.pagination?.cursor?.next ?: ""

    override fun getCreateView(parent: ViewGroup): View {
        val binding: CircleProgressBinding = CircleProgressBinding.inflate(LayoutInflater.from(parent.context), null, false)
        return binding.root
    }

    /**
     * Views are recycled, so both indicators are made visible first; only the "more" branch hides
     * them again.
     */
    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        (holder.binding as? CircleProgressBinding)?.frameLayout?.visibility = View.VISIBLE
        (holder.binding as? CircleProgressBinding)?.progressBar?.visibility = View.VISIBLE

        // Cell size in pixels: on a 1080px-wide screen this is 291, and the cover is loaded at
        // 145.
        val size: Int = (DPIUtil.shared.widthPixels * 0.26944444f).toInt()
        // response.contents is the same list as contents, read per position.
        if (response.contents?.get(position)?.is_more == true) {
            (holder.binding as? CircleProgressBinding)?.firstImage?.setImageResource(R.drawable.play_more_background)
            (holder.binding as? CircleProgressBinding)?.wrapText?.setTextColor(Color.parseColor("#737373"))
            (holder.binding as? CircleProgressBinding)?.wrapText?.text = host.context.getString(R.string.detail_more);
            (holder.binding as? CircleProgressBinding)?.frameLayout?.visibility = View.INVISIBLE
            (holder.binding as? CircleProgressBinding)?.progressBar?.visibility = View.INVISIBLE
            (holder.binding as? CircleProgressBinding)?.root?.setOnClickListener(ClickActionListener(host, 22))
        } else {

            // Series cards use the purple colour and the series label; others use the green colour
            // and the complete-learning label. Both the title and the ring take this colour.
            var color: Int
            if (response.contents?.get(position)?.is_series == true) {
                color = Color.parseColor("#6236ff")
                (holder.binding as? CircleProgressBinding)?.titleText?.text = host.context.getString(R.string.play_series)
                (holder.binding as? CircleProgressBinding)?.titleText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.play_chevron_2, 0)
            } else {
                color = Color.parseColor("#00c73c")
                (holder.binding as? CircleProgressBinding)?.titleText?.text = host.context.getString(R.string.play_complete_learning)
                (holder.binding as? CircleProgressBinding)?.titleText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.play_chevron_1, 0)
            }
            (holder.binding as? CircleProgressBinding)?.titleText?.setTextColor(color)
            (holder.binding as? CircleProgressBinding)?.progressBar?.setProgressBackground(color)

            (holder.binding as? CircleProgressBinding)?.firstImage?.let {
                BindingUtils.loadUrl(it, contents?.get(position)?.cover_image_url, size / 2)
            }

            (holder.binding as? CircleProgressBinding)?.wrapText?.text = contents?.get(position)?.title
            (holder.binding as? CircleProgressBinding)?.progressBar?.setProgress((contents?.get(position)?.played_percent
                    ?: 0f) / 100f)

            (holder.binding as? CircleProgressBinding)?.linearLayout?.setOnClickListener(ClickHandler(this, position, host, 6))

            (holder.binding as? CircleProgressBinding)?.containerLayout?.let {
                BindingUtils.calculateCell(it, 103)
            }
        }
    }

    /**
     * Returns the fixed count of 3 to WelaaaRecyclerViewAdapter.
     */
    override fun getMoreMinimumCount(): Int {
        return 3
    }


    /**
     * A null list counts as zero items.
     */
    override fun getOriginItemCount(): Int {
        return contents?.size ?: 0
    }

    override fun sendMoreRequest(position: Int) {

    }

    /**
     * True whenever the response carried a non-empty next cursor.
     */
    override fun isMore(): Boolean {
        return nextCursor.isNotEmpty()
    }
}
