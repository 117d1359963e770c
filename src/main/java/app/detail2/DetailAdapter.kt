/*
 * Shows a list of popular-highlight records in a RecyclerView. Each row's view type comes from the
 * item's own viewType field. onCreateViewHolder maps type 0 to a HighlightViewHolder and every
 * other type to a FooterViewHolder, and onBindViewHolder fills only the highlight rows. The
 * fragment field should be set before rows are created, because each holder keeps the value it got
 * at creation, and a holder with no fragment ignores its clicks. List diffing uses the callback
 * passed to the constructor; DIFF_CALLBACK supplies the highlight-record variant.
 */
package app.detail2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import com.bumptech.glide.Glide
import epub.ui.EpubHotHighlightChildRecordUiState
import jp.wasabeef.glide.transformations.BlurTransformation
import kr.co.quasanex.youngkangapp.R

class DetailAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    var fragment: DetailFragment? = null
    companion object {
        /**
         * Type 0 matches items by highlightId and compares their contents with full equality.
         */
        val DIFF_CALLBACK = DiffCallback2(0)

    }

    override fun getItemViewType(i: Int): Int {
        // Every item, footer rows included, must be this record type, or the cast throws
        // ClassCastException.
        val state = getItem(i) as EpubHotHighlightChildRecordUiState
        return state.viewType

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder) {
            is HighlightViewHolder -> {
                val item = getItem(i) as EpubHotHighlightChildRecordUiState
                // The holder keeps the bound record so that its click listeners act on the row it
                // currently shows, even after the view is recycled.
                holder.state = item
                with(holder.binding) {
                    this.item = item
                    this.icon1.clipToOutline = true
                    Glide.with(this.icon1)
                        .load(item.backgroundUrl)
                        .transform(BlurTransformation(25, 3))
                        .into(this.icon1)
                    executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == 0) {
            return HighlightViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.three_image,
                    parent,
                    false
                ), this@DetailAdapter.fragment
            )
        } else {
            return FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.linear_container,
                    parent,
                    false
                ), this@DetailAdapter.fragment
            )
        }

    }

}
