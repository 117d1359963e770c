/*
 * RecyclerView adapter for a series play list, with one row per content item. Each row shows the
 * title, duration, cover and a progress bar. The row whose id equals selectedContentId is
 * highlighted and has a different spoken description. A tap passes the content's clip code prefix
 * and cover URL to a listener set later.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ThreeIconBinding as PlayListItemBinding

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APISeriesList

/**
 * selectedContentId is compared with each Contents.id to choose the highlighted row.
 */
class PlayListAdapter(
    private val context: Context,
    private val contentList: ArrayList<APISeriesList.Contents>,
    private val selectedContentId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemClickListener: PlayListAdapter.OnItemClickListener? = null
    override fun getItemCount(): Int {
        return contentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.bind(context, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val playListItemBinding = PlayListItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return ViewHolder(playListItemBinding)
    }

    inner class ViewHolder(private val binding: PlayListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, position: Int) {
            val mContents = contentList.getOrNull(position)

            binding.apply {
                BindingUtils.setPressedAlpha(root, true)

                textViewTitle.text = mContents?.title
                // Missing durations show as 0 seconds.
                textViewDuration.text = Utils.timeSecondToString(mContents?.duration_in_sec?.toInt() ?: 0)
                BindingUtils.loadUrl(
                    binding.iconView,
                    mContents?.cover_image_url,
                    8
                )

                // Zero width with weight played_percent, so the bar's width comes from weight
                // sharing inside its LinearLayout parent; its height is fixed at 4dp.
                viewProgress.layoutParams = LinearLayout.LayoutParams(
                    0,
                    DPIUtil.shared.dp2px(4F).toInt(),
                    mContents?.played_percent ?: 0F
                )

                // The selected row gets the green background, the selected frame and progress
                // drawables, and a description that starts with the selected-content prefix
                // string.
                if (mContents != null && selectedContentId == mContents.id) {
                    layoutItem.setBackgroundColor(Color.parseColor("#00c73c"))
                    viewCoverFrame.setBackgroundResource(R.drawable.cover_frame_selected)
                    viewProgress.setBackgroundResource(R.drawable.progress_selected)
                    layoutItem.contentDescription = context.getString(R.string.selected_content_prefix) + mContents.title +
                            Utils.timeToStringHangulSecond(
                                Utils.timeSecondToString(
                                    mContents.duration_in_sec.toInt()
                                )
                            )
                } else {
                    layoutItem.setBackgroundColor(Color.argb(0, 0, 0, 0))
                    viewCoverFrame.setBackgroundResource(R.drawable.cover_frame_normal)
                    viewProgress.setBackgroundResource(R.drawable.progress_normal)
                    layoutItem.contentDescription = mContents?.title +
                            Utils.timeToStringHangulSecond(
                                Utils.timeSecondToString(
                                    mContents?.duration_in_sec?.toInt() ?: 0
                                )
                            )
                }

                // Sends only the text before the first underscore of played_clip_code, so "AB_12"
                // becomes "AB". A missing code or cover is sent as an empty string.
                root.setOnClickListener {
                    onItemClickListener?.onItemClick(
                        mContents?.played_clip_code?.split("_")?.firstOrNull()
                            ?: "", mContents?.cover_image_url
                            ?: ""
                    )
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(code: String, coverImage: String)
    }

    /**
     * Taps made before a listener is set are ignored.
     */
    fun setTabClickListener(onItemClickListener: PlayListAdapter.OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

}
