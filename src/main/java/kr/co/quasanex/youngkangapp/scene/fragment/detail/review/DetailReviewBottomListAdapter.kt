/*
 * Feeds a RecyclerView with a paged list of reviews, replies and a count label, binding each row
 * kind to its own data-binding layout. Pages arrive through submit or replaceAll, whose shared
 * setter appends the items to comments, refreshes the total and asks the base adapter to diff from
 * the previous last index. Row clicks never change data here; they are forwarded with the row
 * position to the ReviewListener given to setReviewListener. The caller reports results back
 * through the two-argument notifyItemChanged and notifyItemRemoved overloads, and isMore and
 * sendMoreRequest use the last page's paging data to ask the listener for the next page.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.review

import app.review.util.CommentViewType
import kr.co.quasanex.youngkangapp.R
import app.databinding.ContentDetailBinding4 as CellReplyBinding
import app.databinding.ReviewBinding3 as CellReviewBinding
import app.databinding.TextBinding3 as CellReviewLabelBinding

import android.graphics.Color
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.databinding.ViewDataBinding

import java.text.SimpleDateFormat

import kr.co.quasanex.youngkangapp.common.BindingUtils.applySpan
import kr.co.quasanex.youngkangapp.common.BindingUtils.loadUrl
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.LinkTextView
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview

class DetailReviewBottomListAdapter : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    /**
     * Review count shown by the label row. It is taken from the last page's paging.total after
     * each page and lowered by one on each notifyItemRemoved. The Label item stores its own
     * number, but the label binding reads this field instead.
     */
    private var total = 0
    /**
     * This is one switch for the whole adapter, not one per item. Once any spoiler link is tapped
     * it stays true, so every spoiler row bound afterwards shows its text as well.
     */
    private var showSpoilerComment = false
    private var _listener: ReviewListener? = null
    /**
     * Every non-null assignment appends that page's items to the list. A null assignment is stored
     * but leaves the list untouched.
     */
    private var _response: ReviewResponse? = null
        set(value) {
            field = value
            value ?: return
            // This is the index from which callDiff starts: the old last index, or 0 when the list
            // is empty. For example, with 5 existing rows it is 4.
            val preItem = if (comments.isEmpty()) 0 else comments.size - 1

            // The label row is inserted only with the first non-empty page. It goes at index 1, so
            // it is skipped while the page holds no items.
            val items: List<ReviewListType> = when (comments.isEmpty()) {
                true -> {
                    val temp = _response?.items.orEmpty()
                    mutableListOf<ReviewListType>().also {
                        it.addAll(temp)
                        if (temp.isNotEmpty()) it.add(1, ReviewListType.Label(total))
                    }
                }
                else -> {
                    _response?.items.orEmpty()
                }
            }
            comments.addAll(items)
            // The total is updated after the label is built, so the Label item carries the
            // previous total. The label row's text uses this new value once index 1 is rebound
            // below.
            total = _response?.paging?.total ?: 0
            // Index 1 is where the label row was placed, so this refreshes its count. It assumes
            // the label still sits at index 1.
            notifyItemChanged(1)
            callDiff(preItem)
        }

    val comments = mutableListOf<ReviewListType>()

    /**
     * Sets the same visibility on each view. It is used to restore all children before a bind and
     * to hide the identity and content of reported replies.
     */
    private val changeVisible = { views: List<View>, visible: Boolean ->
        views.forEach { view ->
            view.isVisible = visible
        }
    }

    /**
     * Casts the row at a position to a Review. The position must hold a Review, otherwise the cast
     * throws.
     */
    private val getItem: (Int) -> ReviewListType.Review = { comments[it] as ReviewListType.Review }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        // The row kind comes from the binding class created in getCreateTypeView, so each layout
        // takes exactly one branch.
        when (val binding = holder.binding) {
            is CellReviewBinding -> {
                binding.review.type = CommentViewType.INSTANCE
                binding.review.item = getItem(position)
                binding.review.isAutoLinkEnabled = true
                // A like tap picks like or unlike from the item's current is_liked state. The menu
                // opens editing for the user's own comment and reporting for anyone else's, with
                // ownership decided inside the review view.
                binding.review.setListener(
                    like = {
                        if (it.is_liked == true) _listener?.unlike(position, it)
                        else _listener?.like(position, it)
                    },
                    menu = { clip, isMine ->
                        when (isMine) {
                            true -> _listener?.update(position, clip)
                            else -> _listener?.report(position, clip)
                        }
                    },
                    delete = { _listener?.delete(position, it) },
                    profile = { _listener?.profile(position, it) }
                )
            }
            is CellReviewLabelBinding -> {
                // Formats total with thousands commas into the label string, then applies a bold
                // span over the literal word in it.
                binding.textViewLabel.text = binding.root.context.getString(
                    R.string.review_lbl,
                    Utils.formatNumberComma(total)
                ).applySpan(
                    "댓글",
                    StyleSpan(Typeface.BOLD)
                )
            }
            is CellReplyBinding -> {
                val item = getItem(position)
                // Views are recycled, and reported rows hide several children further below. Every
                // child of the background layout is therefore made visible again before this item
                // is applied.
                changeVisible(binding.constraintLayoutBg.children.toList(), true)
                binding.relativeLayoutHide.isVisible = item.is_reported == true
                // Ownership is decided by comparing the author id, as a string, with the stored
                // user id. It drives the edit or report text, the delete button, the divider, the
                // nickname style and the spoiler rule.
                val userId = item.user?.id?.toString()
                val isMine = userId == Pref.welaaaUserId
                /**
                 *  Event Listener
                 */
                binding.layoutLike.setOnClickListener {
                    // Picks unlike or like from the item's is_liked state as it was at bind time.
                    if (item.is_liked == true) _listener?.unlike(position, item)
                    else _listener?.like(position, item)
                }

                binding.textViewReport.setOnClickListener {
                    // The same button edits the user's own reply and reports anyone else's. Its
                    // text is switched to match further down.
                    if(isMine) {
                        _listener?.update(position, item)
                    } else  {
                        _listener?.report(position, item)
                    }
                }
                binding.linkTextViewComment.setListener(object : LinkTextView.LinkListener {
                    override fun checkScheme(url: String): Boolean {
                        // Any tap on the link reveals spoilers for the whole adapter. This row is
                        // then rebound so the visibility rules below are evaluated again.
                        showSpoilerComment = true
                        notifyItemChanged(position)
                        return true
                    }

                    // There is a single pattern, whose text is the comment_linktext string also
                    // passed to setText below.
                    override fun getPatternInfo(index: Int): LinkTextView.HyperlinkPatternInfo {
                        return LinkTextView.HyperlinkPatternInfo(
                            binding.root.context.getString(R.string.comment_linktext),
                            ""
                        )
                    }

                    override fun getPatternCount(): Int = 1

                })
                binding.textViewDelete.setOnClickListener {
                    _listener?.deleteClip(position, item)
                }

                /***
                 * Content View
                 */
                binding.textViewDelete.isVisible = isMine
                binding.viewDivider.isVisible = isMine
                TextViewCompat.setTextAppearance(
                    binding.textViewNickname,
                    if (isMine) R.style.PointRed else R.style.SubPrimary
                )
                binding.textViewReport.text =
                    if (isMine) binding.root.context.getText(R.string.user_edit)
                    else {
                        binding.root.context.getString(R.string.report)
                    }
                binding.textViewNickname.text = item.user?.nickname
                binding.imageViewOfficial.isVisible = item.user?.is_official == true
                binding.imageViewOfficial.loadUrl(item.user?.badge_url)
                binding.imageViewAvatarThumbnail.loadUrl(item.user?.thumbnail_image_url, null)
                binding.textViewLikeCount.text = Utils.formatNumberCountKoreanUnit(item.like_count ?: 0)
                binding.imageViewLike.isSelected = item.is_liked ?: false
                // Comment text is hidden for reported rows, and for another user's spoiler until
                // it is revealed. Example: is_spoiler true, not mine and the flag false gives
                // hidden text and a visible spoiler cover. After a link tap sets the flag, the
                // text shows and the cover hides. The author sees their own spoiler text unless
                // the row is reported.
                binding.textViewCommentNotSpoiler.isGone = item.is_reported == true || (!isMine
                        && item.is_spoiler == true
                        && showSpoilerComment.not())
                binding.textViewCommentNotSpoiler.text = item.content
                binding.linearLayoutSpoiler.isVisible =
                    item.is_spoiler == true && !isMine && showSpoilerComment.not()

                // This reads the visibility set just above, so it must stay after it. Visible text
                // takes review_link1, hidden text takes review_link2.
                binding.linkTextViewComment.setText(
                    if (binding.textViewCommentNotSpoiler.isVisible) binding.root.context.getString(
                        R.string.review_link1
                    )
                    else binding.root.context.getString(R.string.review_link2),
                    binding.root.context.getString(R.string.comment_linktext),
                    Color.parseColor("#2b8bf7"),
                    false
                )
                // created_at is formatted as epoch milliseconds in the device's default time zone.
                // A missing value falls back to 0, which prints the epoch itself.
                binding.textViewDate.text = SimpleDateFormat(
                    "yyyy.MM.dd HH:mm"
                ).format(item.created_at ?: 0L)

                // A reported reply hides its author, avatar, profile area, content, spoiler cover
                // and date, leaving the hide layout that was shown above.
                if (item.is_reported == true) {
                    changeVisible(
                        listOf(
                            binding.textViewNickname,
                            binding.imageViewAvatarThumbnail,
                            binding.layoutProfile,
                            binding.textViewCommentNotSpoiler,
                            binding.linearLayoutSpoiler,
                            binding.textViewDate
                        ), false
                    )
                } else {
                    // constraint set modify.
                    when (item.is_reported == true) {
                        true -> {
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(binding.constraintLayoutBg)
                            constraintSet.connect(
                                binding.viewAnchor.id,
                                ConstraintSet.TOP,
                                binding.imageViewAnchor.id,
                                ConstraintSet.BOTTOM,
                                DPIUtil.shared.dp2px(40f).toInt()
                            )
                            constraintSet.applyTo(binding.constraintLayoutBg)
                        }
                        false -> {}
                    }

                    // Profile taps are wired only for rows that are not reported.
                    binding.imageViewAvatarThumbnail.setOnClickListener {
                        _listener?.profile(position, item)
                    }
                    binding.textViewNickname.setOnClickListener {
                        _listener?.profile(position, item)
                    }
                    // Applies pending data-binding changes immediately, so the row is complete
                    // before it is laid out.
                    binding.executePendingBindings()
                }
            }
            else -> Unit
        }
    }

    /**
     * The item count is exactly the list size, so adapter positions map one to one onto comments.
     */
    override fun getOriginItemCount(): Int = comments.size

    override fun getMultiType(position: Int): Int {
        // Every type other than TYPE_COMMENT and TYPE_LABEL, including Reply, Button, Footer and
        // TYPE_NONE, inflates CellReplyBinding in getCreateTypeView.
        return when (val item = comments[position]) {
            is ReviewListType.Review -> {
                // Reviews are split by their type field, and any other type maps to TYPE_NONE.
                when (item.type) {
                    is ReviewListType.ReviewType.Comment -> ReviewListType.TYPE_COMMENT
                    is ReviewListType.ReviewType.Reply -> ReviewListType.TYPE_REPLY
                    else -> ReviewListType.TYPE_NONE
                }
            }
            is ReviewListType.Button -> ReviewListType.TYPE_BUTTON
            is ReviewListType.Label -> ReviewListType.TYPE_LABEL
            is ReviewListType.Footer -> ReviewListType.TYPE_FOOTER
        }
    }

    /**
     * Returns a bare, empty View built with the parent's context.
     */
    override fun getCreateView(parent: ViewGroup): View = View(parent.context)

    /**
     * Only comments and the label have their own layouts. Replies, buttons, footers and TYPE_NONE
     * rows all share the reply layout.
     */
    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View {
        return when (viewType) {
            ReviewListType.TYPE_COMMENT -> CellReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            ReviewListType.TYPE_LABEL ->
                CellReviewLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            else -> CellReplyBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        }
    }

    /**
     * More pages exist while the total exceeds page times limit, with the limit defaulting to 20.
     * Example: total 45 on page 2 with limit 20 gives 45 > 40, so more is true; on page 3 it gives
     * 45 > 60, which is false. A missing page counts as 0, so any positive total reports more.
     */
    override fun isMore(): Boolean {
        return (_response?.paging?.total ?: 0) > (_response?.paging?.page?.times(
            _response?.paging?.limit ?: 20
        ) ?: 0)
    }

    override fun sendMoreRequest(position: Int) {
        _response ?: return
        // Asks the listener for the page after the last one received. A missing page number
        // requests page 0.
        val page = _response?.paging?.page?.plus(1) ?: 0
        _listener?.more(page)
    }

    // public methods

    fun replaceAll(response: ReviewResponse) {
        // Only reply rows are dropped. Comments, the label, buttons and footers stay, so when any
        // remain the setter appends the new items without inserting another label.
        comments.removeAll {
            val review = (it as? ReviewListType.Review)
            review?.type == ReviewListType.ReviewType.Reply
        }
        this._response = response
    }

    fun setReviewListener(listener: ReviewListener) {
        this._listener = listener
    }

    fun submit(response: ReviewResponse) {
        this._response = response
    }

    fun notifyItemChanged(position: Int, item: ReviewListType.Review) {
        // Replaces the item at the same index and rebinds that row. The position must already
        // exist in comments.
        comments[position] = item
        notifyItemChanged(position)
    }

    fun notifyItemRemoved(position: Int, item: ReviewListType.Review) {
        // Removes the row, notifies the removal and diffs from that index. It then lowers total
        // and rebinds index 1, so the label's count follows.
        comments.removeAt(position)
        notifyItemRemoved(position)
        callDiff(position)
        total -= 1
        notifyItemChanged(1)
    }

}
