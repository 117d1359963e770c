/*
 * Binds a series' contents into rows that show the cover, the title, a formatted duration and a
 * played-progress bar. The row whose id equals centerContentId gets the current-item background,
 * badge and divider, plus a now-playing prefix in its accessibility text. All other rows get a
 * transparent background and the gray badge. A tap passes the bound item to
 * listener.seriesListClick.
 */
package app.clip.list

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThreeIconBaseBinding
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APISeriesList

class SeriesContentsAdapter(
    val context: Context, val contents: ArrayList<APISeriesList.Contents>, val centerContentId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: SeriesListener? = null

    override fun getItemCount(): Int {
        return contents.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent supplies the row's root layout params while it is inflated.
        val binding = ThreeIconBaseBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ContentsViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContentsViewHolder
        val adapter = viewHolder.adapter
        val binding = viewHolder.binding
        BindingUtils.setPressedAlpha(binding.root, true)

        val item = adapter.contents.getOrNull(position)
        binding.descriptionView.setText(item?.title)

        // A missing item or duration is formatted as 0 seconds.
        val durationInSec: Int = item?.duration_in_sec?.toInt() ?: 0
        val end = AppUtil.formatSecondsHms(durationInSec)
        binding.titleView.setText(end)
        BindingUtils.loadUrl(binding.imageViewCover, item?.cover_image_url, 8)

        // progressBar
        val params = LinearLayout.LayoutParams(
            0, DPIUtil.shared.dp2px(4f).toInt(), item?.played_percent ?: 0f
        )
        binding.dividerView.setLayoutParams(params)

        binding.apply {
            // A null item never matches and takes the plain style.
            if (item != null && adapter.centerContentId == item.id) {
                itemLayout.setBackgroundColor(Color.parseColor("#00c73c"))
                badgeView.setBackgroundResource(R.drawable.ic_video_play_current)
                dividerView.setBackgroundResource(R.drawable.progress_divider_current)
                itemLayout.setContentDescription(
                    context.getString(R.string.descr_now_playing) + item.title + AppUtil.formatHmsToKorean(
                        AppUtil.formatSecondsHms(item.duration_in_sec.toInt())
                    )
                )
            } else {
                // Each branch sets the background, badge, divider and description, so a recycled
                // row does not keep the current-item style from the item it showed before.
                itemLayout.setBackgroundColor(Color.argb(0, 0, 0, 0))
                badgeView.setBackgroundResource(R.drawable.ic_video_play_gray)
                dividerView.setBackgroundResource(R.drawable.progress_divider)
                itemLayout.setContentDescription(
                    item?.title + AppUtil.formatHmsToKorean(
                        AppUtil.formatSecondsHms(item?.duration_in_sec?.toInt() ?: 0)
                    )
                )
            }
        }

        // item click
        binding.root.setOnClickListener {
            // The item is captured when the row is bound. The click does nothing when that item or
            // the listener is null.
            item?.let { adapter.listener?.seriesListClick(it) }
        }
    }
}
