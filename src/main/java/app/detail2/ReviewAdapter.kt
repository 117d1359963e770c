package app.detail2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import app.review.util.MyReviewType
import review.ui.ReviewActionListener

class ReviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var detail: APIDetailContent.DetailData? = null
    var listener: ReviewActionListener? = null
    var items: ArrayList<ReviewListType> = ArrayList<ReviewListType>()

    init {
        // Stable ids stay off, since getItemId has no distinct id per item to return.
        setHasStableIds(false)
    }

    fun updateItem(position: Int, review: ReviewListType.Review) {
        items[position] = review
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item: ReviewListType = items[position]
        // Comment maps to 0, Reply to 1, other review types to -1, Button to 2, Label to 3, Footer
        // to -2.
        return when (item) {
            is ReviewListType.Review -> when (item.type) {
                is ReviewListType.ReviewType.Comment -> 0
                is ReviewListType.ReviewType.Reply -> 1
                else -> -1
            }
            is ReviewListType.Button -> 2
            is ReviewListType.Label -> 3
            is ReviewListType.Footer -> -2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReviewViewHolder) {
            holder.itemPosition = position
            holder.binding.reviewView.type = MyReviewType.INSTANCE
            // The row item comes from the click handler called with the position; a non-Review
            // result throws.
            holder.binding.reviewView.item = holder.boundClickHandler.invoke(position) as ReviewListType.Review
        } else if (holder is ReviewHeaderViewHolder) {
        } else if (holder is EmptyViewHolder) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 0 gets a ReviewViewHolder; Reply, Label, Footer and unknown types all
        // fall to EmptyViewHolder.
        return when (viewType) {
            0 -> ReviewViewHolder(
                this@ReviewAdapter,
                LayoutInflater.from(parent.context).inflate(2131558585, parent, false)
            )
            2 -> ReviewHeaderViewHolder(
                this@ReviewAdapter,
                LayoutInflater.from(parent.context).inflate(2131558555, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(2131558591, parent, false)
            )
        }
    }
}
