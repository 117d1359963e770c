/*
 * Supplies the rows of a review list to a RecyclerView from the mutable `list`. Each row's
 * ReviewListType picks a view type, and each view type picks a holder: comment, more-button or
 * spacer. Comment holders pass clicks to the shared `_listener`, tagged with the row index from
 * their last bind. Likes that get removed are also applied directly to `list`. `detailData` only
 * feeds the analytics event sent when a like is added.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import app.review.util.MyReviewType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonBinding3 as MoreButtonBinding
import app.databinding.ReviewBinding3 as ReviewCommentBinding
import app.databinding.EmptyBinding2 as SpacerBinding
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.ReviewListener
import kr.co.quasanex.youngkangapp.R
class TopReviewListAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Rows have no stable ids, so RecyclerView tracks them by position alone, and every
        // callback below reports positions.
        this.setHasStableIds(false)
    }

    /**
     * Positions index straight into this list; replacing or mutating it does not notify the
     * RecyclerView on its own.
     */
    var list: MutableList<ReviewListType> = mutableListOf()
    /**
     * A null value makes the like analytics fall back to an empty ContentData.
     */
    var detailData: APIDetailContent.DetailData? = null
    /**
     * While this is null, every click is dropped through the safe calls.
     */
    private var _listener: ReviewListener? = null

    fun setOnTopReviewListListener(listener: ReviewListener) {
        _listener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * These codes must match onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // There is no else branch here, so this when must name every ReviewListType subtype to
        // compile.
        return when (val type = list[position]) {
            is ReviewListType.Review -> {
                when (type.type) {
                    is ReviewListType.ReviewType.Comment -> {
                        ReviewListType.TYPE_COMMENT
                    }
                    is ReviewListType.ReviewType.Reply -> {
                        ReviewListType.TYPE_REPLY
                    }
                    else -> ReviewListType.TYPE_NONE
                }
            }
            is ReviewListType.Button -> {
                ReviewListType.TYPE_BUTTON
            }
            is ReviewListType.Label -> {
                ReviewListType.TYPE_LABEL
            }
            is ReviewListType.Footer -> {
                ReviewListType.TYPE_FOOTER
            }
        }
    }
    /**
     * Replaces the row first, so the rebind that notifyItemChanged triggers reads the new item;
     * the position must already exist in `list`.
     */
    fun notifyItemChanged(position: Int, item: ReviewListType) {
        list[position] = item
        notifyItemChanged(position)
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when {
            // Matches the exact holder class rather than using `is`, then binds the row at this
            // position.
            holder.javaClass == MoreButtonViewHolder::class.java -> {
                (holder as MoreButtonViewHolder).bind(position)
            }
            holder.javaClass == ReviewCommentViewHolder::class.java -> {
                (holder as ReviewCommentViewHolder).bind(position)
            }
            // Spacer rows carry no data, so there is nothing to bind.
            holder.javaClass == SpacerViewHolder::class.java -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var rootView: View
        // Only TYPE_BUTTON and TYPE_COMMENT get their own layouts. Replies, labels, footers and
        // unknown review types all get the spacer layout.
        when {
            viewType == ReviewListType.TYPE_BUTTON -> {
                rootView =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.cell_more_button, parent, false)
                return MoreButtonViewHolder(rootView)
            }
            viewType == ReviewListType.TYPE_COMMENT -> {
                rootView =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.cell_review, parent, false)
                return ReviewCommentViewHolder(rootView)
            }
            else -> {
                rootView = LayoutInflater.from(parent.context).inflate(R.layout.cell_spacer, parent, false)
                return SpacerViewHolder(rootView)
            }
        }
    }

    inner class ReviewCommentViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Holds the row index from the last bind and starts at 0, so a click before any bind
         * reports row 0.
         */
        private var _position = 0

        /**
         * The cast holds because this holder is only created for TYPE_COMMENT, which is always a
         * Review.
         */
        private val getItem = { position: Int ->
            list[position] as ReviewListType.Review
        }
        private val binding: ReviewCommentBinding = ReviewCommentBinding.bind(view)

        init {
            // The callbacks are registered once per holder and read `_position` when clicked, so a
            // recycled holder reports the row it currently shows.
            binding.review.setListener(comment = {
                _listener?.onCommentClick(_position, it)
            }, like = {
                if (it.is_liked == true) {
                    _listener?.unlike(_position, it)
                } else {
                    _listener?.like(_position, it)
                    // The analytics event is sent only when a like is added, not when one is
                    // removed.
                    TrackingLogic.logAnalyticsLogEvent(
                        "Detail_reviewpage_like_click",
                        TrackingLogic.getContentsProperties(detailData ?: ContentData())
                    )
                }
            }, commentClip = {
                _listener?.onCommentClick(_position, it)
            }, commentLikeDelete = {
                if (_position != -1) {
                    // The change is applied locally without the listener: the review is copied
                    // with is_liked false and written back, then only that row is rebound.
                    list[_position] = it.copy(
                        is_liked = false
                    )
                    notifyItemChanged(_position)
                }
            }, menu = { item, isMine ->
                if (isMine) {
                    // The owner's menu leads to update, and anyone else's menu leads to report.
                    _listener?.update(_position, item)
                } else {
                    _listener?.report(_position, item)
                }
            }, delete = {
                _listener?.delete(_position, it)
            }, profile = {
                _listener?.profile(_position, it)
            })
        }

        fun bind(position: Int) {
            _position = position

            // Both the type and the item are set again on every bind, because the holder may be
            // reused for another row.
            binding.review.type = MyReviewType.INSTANCE
            binding.review.item = getItem(position)
        }

    }

    inner class MoreButtonViewHolder(private val view: View) : RecyclerView.ViewHolder(view){

        private val binding: MoreButtonBinding = MoreButtonBinding.bind(view)

        init {
            binding.actionButton.setOnClickListener {
                // The button sends -1 rather than its own row index.
                _listener?.more(-1)
            }
        }

        fun bind(position: Int) {
        }
    }

    inner class SpacerViewHolder(private val view: View) : RecyclerView.ViewHolder(view){
        private val binding: SpacerBinding = SpacerBinding.bind(view)
    }

    /** The rows under the name the app-layer detail pieces set them by. */
    var items: MutableList<ReviewListType>
        get() = list
        set(value) { list = value }

    /**
     * Has the same effect as notifyItemChanged(position, item): it replaces the row and rebinds
     * it.
     */
    fun updateItem(position: Int, item: ReviewListType) = notifyItemChanged(position, item)

    /** The content and listener under the names the app-layer detail (DetailCallback) sets them by. */
    var detail: APIDetailContent.DetailData?
        get() = detailData
        set(value) { detailData = value }
    /**
     * Shares its backing field with setOnTopReviewListListener, so whichever of the two is set
     * last takes effect.
     */
    var listener: ReviewListener?
        get() = _listener
        set(value) { _listener = value }
}
