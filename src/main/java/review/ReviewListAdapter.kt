/*
 * Backs a paged review list whose first position shows a sort header and every other position
 * shows a review cell. The base adapter asks for the item count, view types and more pages, and
 * this class answers from the reviews list and the last paging response. Row actions go out
 * through ReviewClickAction, ReviewMenuAction and the listener. Callers replace or edit reviews
 * and then announce the change, as items and replaceReview do.
 */
package review

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.callbacks.DispatchingFunction
import app.databinding.ReviewBinding3 as ItemReviewBinding
import app.databinding.ProfileSortBinding as ItemSortBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import app.review.util.ContentReviewType
import app.util.AppUtil

class ReviewListAdapter(private val context: Context) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    override fun getOriginItemCount(): Int {
        return reviews.size
    }

    override fun getCreateView(parent: ViewGroup): View {
        return View(parent.context)
    }

    /**
     * Requests the page after the current one through the listener's onReviewRemoved; for example,
     * paging page 2 asks for page 3. Nothing happens until a response is set.
     */
    override fun sendMoreRequest(lastVisibleItem: Int) {
        response?.let {
            listener?.onReviewRemoved((response?.paging?.page ?: 0) + 1)
        }
    }

    /**
     * Compares the total with the items loaded so far, taking a limit of 20 when none is known:
     * total 45, page 2 and limit 20 give 40 loaded, so more remain.
     */
    override fun isMore(): Boolean {
        val total = response?.paging?.total ?: 0
        val page = (response?.paging?.page ?: 0) * (response?.paging?.limit ?: 20)
        return total > page
    }

    /**
     * Returns null for any view type other than 0 or 1.
     */
    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        when (viewType) {
            0 -> {
                return DataBindingUtil.inflate<ItemSortBinding>(
                    LayoutInflater.from(parent.context), R.layout.view_profile_sort_tab, parent, false,
                ).root
            }
            1 -> {
                return DataBindingUtil.inflate<ItemReviewBinding>(
                    LayoutInflater.from(parent.context), R.layout.cell_review, parent, false,
                ).root
            }
        }
        return null
    }

    override fun getMultiType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        if (holder.binding is ItemSortBinding) {
            with(holder.binding as ItemSortBinding) {
                setSortType(sortType)
                executePendingBindings()
                // The order tabs show only when more than one review is held.
                linearLayoutOrderTab.visibility = if (reviews.size > 1) View.VISIBLE else View.GONE

                sortLabel.text = context.getString(
                    R.string.murder_review_sort_count,
                    AppUtil.formatThousands(response?.paging?.total ?: 0),
                )

                // The label and the icon get separate handlers, told apart by 0 and 1.
                sortValue.setOnClickListener(CompareTypeMapping(this@ReviewListAdapter, 0))
                sortIcon.setOnClickListener(CompareTypeMapping(this@ReviewListAdapter, 1))
            }
        }
        if (holder.binding is ItemReviewBinding) {
            with(holder.binding as ItemReviewBinding) {
                reviewView?.apply {
                    type = ContentReviewType.INSTANCE
                    // Each handler captures this row's position, and the type values 0 to 4 select
                    // the action that ReviewClickAction performs for its slot.
                    bindClickListeners(
                        ReviewClickAction(this@ReviewListAdapter, position, 0),
                        ReviewClickAction(this@ReviewListAdapter, position, 1),
                        ReviewClickAction(this@ReviewListAdapter, position, 2),
                        ReviewClickAction(this@ReviewListAdapter, position, 3),
                        ReviewMenuAction(position, 0, this@ReviewListAdapter),
                        ReviewClickAction(this@ReviewListAdapter, position, 4),
                        DispatchingFunction(this, 2),
                        DispatchingFunction(this@ReviewListAdapter, 3),
                    )
                    // Indexes reviews by adapter position, the same index the handlers above
                    // capture.
                    item = reviews[position]
                }
            }
        }
    }

    /**
     * Last paging response; it drives isMore, the next page number and the count in the header.
     */
    var response: ReviewResponse? = null
    var listener: ReviewListFragment? = null
    val reviews = ArrayList<ReviewListType.Review>()
    var sortType: Common.ProfileSortType = Common.ProfileSortType.NEW

    fun replaceReview(position: Int, item: ReviewListType.Review) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        reviews[position] = item
        notifyItemChanged(position)
    }

    /** The rows shown; setting replaces them all and redraws the list. */
    var items: List<ReviewListType.Review>
        get() = reviews
        set(value) {
            reviews.clear()
            reviews.addAll(value)
            notifyDataSetChanged()
        }

    /** The adapter's own list, edited in place by the fragment before it announces the change. */
    val currentList: ArrayList<ReviewListType.Review> get() = reviews

    val isEmpty: Boolean get() = reviews.isEmpty()

    /**
     * Returns null instead of throwing when the position is out of range.
     */
    fun getItem(position: Int): ReviewListType.Review? = reviews.getOrNull(position)
}
