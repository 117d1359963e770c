/*
 * Lists day contents in the header's grid, one row per entry in items, which stays null until the
 * header assigns it. Each bound row shows the title, a view count, a free-clip label and a cover
 * image. Clicks on a row go through ActionClickListener with that row's item.
 */
package app.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.databinding.TextRowBaseBinding
import app.home2.MainTabFragment
import app.lambdas.ItemClickCallback
import app.main.click.ActionClickListener
import app.util.AppUtil
import com.bumptech.glide.Glide
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDay.Contents

class ContentsAdapter(
    val context: Context,
    val clickCallback: ItemClickCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Contents>? = null

    override fun getItemCount(): Int {
        // Null items counts as zero rows.
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TextRowBaseBinding.inflate(LayoutInflater.from(context), parent, false)
        return NovelDayItemViewHolder(w = binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // get throws for a position past the list's end, and null items binds nothing.
        items?.get(position)?.also {
            (holder as NovelDayItemViewHolder).bind(it, position)
        }
    }

    inner class NovelDayItemViewHolder(val w: TextRowBaseBinding) :
        RecyclerView.ViewHolder(w.root) {

        private val adapter: ContentsAdapter
            get() = this@ContentsAdapter

        fun bind(contents: Contents, position: Int) {
            // The displayed fields come from items at position, while the click listener uses
            // contents.
            val item = adapter.items?.get(position)

            with(w) {
                thirdText.text = item?.titleWithImage(itemView.context ?: MainTabFragment().requireContext())
                secondText.text = AppUtil.viewCount(item?.play_count)
                // The label shows only for non-members with a positive free-clip count: a count of
                // 3 shows it, and 0 or null hides it.
                firstText.visibility = if(!Common.isMembership && (item?.free_clip_count?:0)>0) View.VISIBLE else View.GONE
                firstText.text = itemView.context?.getString(R.string.word_noyoung_free_clip, item?.free_clip_count.toString())
                // The cover is center-cropped, then given corners of radius 1 pixel, and appears
                // with the loading_animation transition.
                Glide.with(itemView.context)
                    .load(item?.square_cover_image_url)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(1))
                    .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.loading_animation))
                    .into(imageView)

                linearLayout.setOnClickListener(ActionClickListener(8, adapter, contents))
                // Runs after thirdText is set so the accessibility label carries the current
                // title.
                AccessibilityHelper.initAccessibilityTypeButton(linearLayout, w.thirdText.text.toString())
            }
        }
    }
}
