/*
 * Keeps the rows of a paged review list in one growing list. addLast stores each page's response
 * and appends its items. isMore and sendMoreRequest read the stored paging to decide whether to
 * ask the fragment's view model for the next page. Each bound row sends its clicks to the listener
 * at the row's position.
 */
package review.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.ReviewBinding3 as CellReviewBinding
import app.review.util.MyReviewType
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse

/**
 * The review rows of [DetailReviewFragment], page after page; a row's clicks go to the fragment's
 * [ReviewActionListener] handlers (body: replies, like, menu: edit for one's own review or spoiler
 * report, delete, author: profile).
 */
class ReviewListAdapter(var listener: DetailReviewFragment? = null) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {
    var contentData: ContentData? = null
    /**
     * The most recent page received. Its paging drives isMore and sendMoreRequest.
     */
    var response: ReviewResponse? = null
    val reviews = ArrayList<ReviewListType.Review>()

    /** Appends the next page and redraws from its first row. */
    fun addLast(page: ReviewResponse) {
        response = page
        // Index of the first new row, taken before the append so that only the new page is
        // redrawn.
        val start = reviews.size
        reviews.addAll(page.items.orEmpty())
        callDiff(start)
    }

    /** Replaces one row and redraws it. */
    fun updateItem(position: Int, review: ReviewListType.Review) {
        // The position must already exist in reviews, or the set throws.
        reviews[position] = review
        notifyItemChanged(position)
    }

    override fun getOriginItemCount(): Int = reviews.size

    override fun getCreateView(parent: ViewGroup): View =
        CellReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    /**
     * More pages exist while total exceeds page × limit. For example, total 45 on page 2 with
     * limit 20 gives 45 > 40, so true. A missing limit counts as 20, and with no response yet the
     * answer is false.
     */
    override fun isMore(): Boolean {
        val paging = response?.paging ?: return false
        return (paging.total ?: 0) > (paging.page ?: 0) * (paging.limit ?: 20)
    }

    override fun sendMoreRequest(position: Int) {
        // With no page number known, no request is made.
        val page = response?.paging?.page ?: return
        listener?.viewModel?.loadPage(page + 1)
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        (holder.binding as? CellReviewBinding)?.reviewView?.apply {
            type = MyReviewType.INSTANCE
            item = reviews[position]
            // The like handler chosen follows the review's is_liked flag: onReviewLike when true,
            // otherwise onReviewLikeCancel.
            setListener(
                comment = { listener?.onReviewHide(position, it) },
                like = {
                    if (it.is_liked == true) listener?.onReviewLike(position, it)
                    else listener?.onReviewLikeCancel(position, it)
                },
                menu = { review, isMine ->
                    if (isMine) listener?.onReviewSelect(position, review)
                    else listener?.onReviewSpoiler(position, review)
                },
                delete = { listener?.onReviewDelete(position, it) },
                profile = { listener?.onReviewUnlike(position, it) },
            )
        }
    }
}
