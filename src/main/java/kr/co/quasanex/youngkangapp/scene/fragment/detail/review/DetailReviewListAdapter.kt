/*
 * Shows a paged list of reviews in a recycler view and forwards every user action on a row to one
 * ReviewListener. Each ReviewResponse passed to submit is appended to _comments, and the base
 * adapter is told through callDiff. isMore and sendMoreRequest then let the base adapter ask the
 * listener for the next page. Single rows are patched or removed in place through the
 * notifyItemChanged and notifyItemRemoved overloads.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.review

import app.review.util.MyReviewType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ReviewBinding3 as ItemDetailReviewBinding
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview

class DetailReviewListAdapter : WelaaaRecyclerViewAdapter<ItemDetailReviewBinding>() {

    private var _listener: ReviewListener? = null
    /**
     * Every entry must be a ReviewListType.Review, because getItem casts to that type and any
     * other entry throws when its row is bound.
     */
    private val _comments: MutableList<ReviewListType> = mutableListOf()

    // Each submitted page is appended to the already loaded comments.
    private var _response: ReviewResponse? = null
        set(value) {
            field = value
            if (value == null) return

            // Start index handed to callDiff, taken before appending: with 10 rows loaded it is 9,
            // and with none it is 0.
            val start = if (_comments.isEmpty()) 0 else _comments.size - 1

            // Reads the backing field that was just set, so the items appended are those of value.
            _comments.addAll(_response?.items.orEmpty())
            callDiff(start)
        }

    @JvmField var contentData: ContentData? = null

    override fun getOriginItemCount() = _comments.size

    /**
     * An empty or missing items list on the latest page stops further paging.
     */
    override fun isMore(): Boolean = _response?.items.isNullOrEmpty().not()

    override fun getCreateView(parent: ViewGroup): View {
        val view = ItemDetailReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return view.root
    }

    override fun onBindHolder(holder: BindingViewHolder<ItemDetailReviewBinding>, position: Int) {
        val item = getItem.invoke(position)

        holder.binding?.reviewView?.apply {
            type = MyReviewType.INSTANCE
            // The callbacks capture position at bind time, so they report the row index the row
            // had when it was bound.
            setListener(
                comment = {
                    _listener?.onCommentClick(position, it)
                },
                like = {
                    when (it.is_liked) {
                        // A null is_liked falls to the else branch and is handled as not liked.
                        true -> _listener?.unlike(position, it)
                        else -> {
                            _listener?.like(position, it)

                            // With no contentData, the properties come from a default ContentData
                            // and the event name falls back to the non-ebook one.
                            val properties = TrackingLogic.getContentsProperties(contentData ?: ContentData())
                            TrackingLogic.logAnalyticsLogEvent(
                                if (contentData?.bookType == Common.BookType.EBOOK) "Detail_e_reviewpage_like_click"
                                else "Detail_reviewpage_like_click",
                                properties
                            )
                        }
                    }
                },
                commentClip = { _listener?.onCommentClick(position, it) },
                commentLikeDelete = {
                    _comments[position] = it.copy(is_liked = false)
                    notifyItemChanged(position)
                },
                menu = { item, isUpdate ->
                    when (isUpdate) {
                        // A true isUpdate means edit, and false means report.
                        true -> _listener?.update(position, item)
                        else -> _listener?.report(position, item)
                    }
                },
                delete = { _listener?.delete(position, it) },
                profile = { _listener?.profile(position, it) }
            )

            this.item = item
        }
    }

    override fun sendMoreRequest(position: Int) {
        // Does nothing before the first submit. Otherwise it asks for the page after the last one,
        // so page 3 yields 4, and it asks for 1 when paging or page is null.
        _response?.let { response ->
            _listener?.more(response.paging?.page?.plus(1) ?: 1)
        }
    }

    fun setContentData(contentData: ContentData?) {
        this.contentData = contentData
    }

    fun setReviewListener(listener: ReviewListener) {
        _listener = listener
    }

    fun submit(response: ReviewResponse) {
        _response = response
    }

    private val getItem: (Int) -> ReviewListType.Review = { _comments[it] as ReviewListType.Review }

    fun notifyItemChanged(position: Int, item: ReviewListType.Review) {
        when {
            // Positions past the end are ignored, but a negative position still throws.
            position >= _comments.size -> {}
            else -> {
                _comments[position] = item

                notifyItemChanged(position)
            }
        }
    }

    fun notifyItemRemoved(position: Int, item: ReviewListType.Review?) {
        // removeAt throws for an out-of-range position, and callDiff gets the removed index as its
        // start.
        _comments.removeAt(position)
        callDiff(position)
    }
}
