/*
 * Shows a day's list of web novels as rows, each with a title, a play count, a free-clip badge, a
 * rounded cover image and a click action. setItems swaps in the whole list and asks RecyclerView
 * to redraw every row. onCreateViewHolder inflates a row binding, and onBindViewHolder hands the
 * row to ViewHolder.bind. bind reads each field again from contentList by position. A tap sends
 * the item's id with the webNovel content type to the onItemClick callback the caller supplied.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import app.databinding.TextRowBinding as WebNovelWeekContentsItemBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDay
import app.home2.MainTabFragment as MainFragment
import kr.co.quasanex.youngkangapp.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class WebNovelWeekContentsAdapter(
    private val context: Context,
    private val onItemClick: (contentId: Int, contentType: Common.ContentType) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var contentList: List<APIWebNovelDay.Contents>? = null
        private set

    /**
     * A null list counts as zero rows, so nothing binds until setItems gives a list.
     */
    override fun getItemCount(): Int = contentList?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bookmarkViewHolder = holder as ViewHolder
        // A null entry at this position is skipped, which leaves the recycled row showing its old
        // content.
        val item = contentList?.get(position)
        item?.let {
            bookmarkViewHolder.bind(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            WebNovelWeekContentsItemBinding.inflate(LayoutInflater.from(context), parent, false)

        return ViewHolder(binding)
    }

    /**
     * There is no diffing. Every call, null included, replaces the reference and refreshes every
     * row, so a null argument empties the list.
     */
    fun setItems(webNovels: List<APIWebNovelDay.Contents>?) {
        contentList = webNovels
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: WebNovelWeekContentsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Title, counts and cover come from contentList at this position. The passed item supplies
         * only the id used for the click callback.
         */
        fun bind(item: ContentData, position: Int) {
            binding.textViewTitle.text = contentList?.get(position)?.let {
                val context = itemView?.context ?: MainFragment().requireContext()
                it.titleWithImage(context)
            }

            binding.textViewPlayCount.text =
                Utils.formatNumberCount(contentList?.get(position)?.play_count ?: 0)
            // The badge is hidden for members. For a non-member it shows only when free_clip_count
            // is above zero: 3 shows it, while 0 or null (read as 0) hides it.
            binding.textViewFreeClip.visibility =
                if (!Common.isMembership && (contentList?.get(position)?.free_clip_count
                        ?: 0) > 0
                ) View.VISIBLE else View.GONE
            binding.textViewFreeClip.text =
                itemView.context?.getString(R.string.free_clip_count_format, contentList?.get(position)?.free_clip_count.toString())

            // Glide center-crops the cover, then rounds the corners, and plays loading_animation
            // as the image appears.
            Glide.with(itemView.context)
                .load(contentList?.get(position)?.square_cover_image_url)
                .transform(CenterCrop(), RoundedCorners(1))
                .transition(GenericTransitionOptions.with(R.anim.loading_animation))
                .into(binding.imageView)

            binding.linearLayout.setOnClickListener {
                onItemClick.invoke(item.id, Common.ContentType.webNovel)
            }

            // This runs after the title is set, so the accessibility button label uses the title
            // text bound just above.
            AccessibilityHelper.initAccessibilityTypeButton(
                binding.linearLayout,
                binding.textViewTitle.text.toString()
            )
        }
    }
}
