/*
 * Feeds review rows to a RecyclerView: each ReviewListType entry becomes a view type constant,
 * which picks the holder to inflate, and only ReviewViewHolder rows get bound. Handlers built by
 * each ReviewViewHolder read listener, detail and items from here and write collapsed reviews back
 * into items.
 */
package app.detail2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import app.review.util.MyReviewType
import review.ui.ReviewActionListener

class ReviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The like action reads this for its analytics properties and falls back to an empty
     * ContentData when it is null.
     */
    var detail: APIDetailContent.DetailData? = null
    /**
     * When this is null, every review action call on it is skipped.
     */
    var listener: ReviewActionListener? = null
    var items: ArrayList<ReviewListType> = ArrayList<ReviewListType>()

    init {
        // Stable ids stay off, since getItemId has no distinct id per item to return.
        setHasStableIds(false)
    }

    /**
     * position must lie inside items, or the set throws.
     */
    fun updateItem(position: Int, review: ReviewListType.Review) {
        items[position] = review
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item: ReviewListType = items[position]
        // Reviews are split by their inner type, so a Review whose type is neither Comment nor
        // Reply maps to TYPE_NONE.
        return when (item) {
            is ReviewListType.Review -> when (item.type) {
                is ReviewListType.ReviewType.Comment -> ReviewListType.TYPE_COMMENT
                is ReviewListType.ReviewType.Reply -> ReviewListType.TYPE_REPLY
                else -> ReviewListType.TYPE_NONE
            }
            is ReviewListType.Button -> ReviewListType.TYPE_BUTTON
            is ReviewListType.Label -> ReviewListType.TYPE_LABEL
            is ReviewListType.Footer -> ReviewListType.TYPE_FOOTER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReviewViewHolder) {
            // The bound position is stored on the holder, where its action handlers read it.
            holder.itemPosition = position
            holder.binding.reviewView.type = MyReviewType.INSTANCE
            // The shown item comes from boundClickHandler at this position and must be a Review,
            // or the cast fails.
            holder.binding.reviewView.item = holder.boundClickHandler.invoke(position) as ReviewListType.Review
        } else if (holder is ReviewHeaderViewHolder) {
        } else if (holder is EmptyViewHolder) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only TYPE_COMMENT gets a ReviewViewHolder; Reply, Label, Footer and unknown types all
        // fall to EmptyViewHolder.
        return when (viewType) {
            ReviewListType.TYPE_COMMENT -> ReviewViewHolder(
                this@ReviewAdapter,
                LayoutInflater.from(parent.context).inflate(2131558585, parent, false)
            )
            // TYPE_BUTTON rows get a ReviewHeaderViewHolder, which onBindViewHolder leaves
            // unfilled.
            ReviewListType.TYPE_BUTTON -> ReviewHeaderViewHolder(
                this@ReviewAdapter,
                LayoutInflater.from(parent.context).inflate(2131558555, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(2131558591, parent, false)
            )
        }
    }
}
