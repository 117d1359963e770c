/*
 * Lists reviews in a recycler view as ReviewListType rows, grown one page at a time by assigning
 * response. The first page also gets a label row that shows totalCount, and later pages are
 * appended. replaceItem and removeItem edit single rows, and a removal also lowers totalCount and
 * rebinds the label at index 1. Rows map to three cell layouts: review comments, the count label,
 * and a reply cell used for every other type. isMore decides whether paging continues, and
 * sendMoreRequest asks pagingListener for the next page number.
 */
package review.ui

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.review.setAutoLinkEnabled
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.review.setItem
import app.databinding.ContentDetailBinding4 as CellReplyBinding
import app.databinding.ReviewBinding3 as CellReviewBinding
import app.databinding.TextBinding3 as CellReviewLabelBinding

import android.graphics.Color
import android.graphics.Typeface
import android.text.ParcelableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.iterator

import java.text.SimpleDateFormat

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import app.ui.callbacks.DispatchingFunction
import app.review.util.ActionFunction
import app.review.util.ReviewType
import app.review.util.CommentViewType
import app.util.AppUtil
import app.detail2.ActionClickListener
import review.ReviewMenuAction

class ReviewAdapter : WelaaaRecyclerViewAdapter<ViewDataBinding>() {
    /**
     * Shown in the label row; it is overwritten from paging.total on each response and decremented
     * by removeItem, so it follows paging.total rather than items.size.
     */
    var totalCount: Int = 0
    /**
     * When true, spoiler reviews by other users are bound with their text shown and the spoiler
     * cover hidden.
     */
    var spoilerRevealed: Boolean = false
    val items = ArrayList<ReviewListType>()
    val getItemByPosition = DispatchingFunction(this, 8)
    /**
     * Assigning null stores it and changes nothing else. Otherwise lastIndex is 0 for an empty
     * list or the previous last index, such as 19 when 20 rows were present, and it is passed to
     * callDiff after the page is added.
     */
    var response: ReviewResponse? = null
        set(value) {
            field = value
            if (field != null) {
                val lastIndex = if (items.isEmpty()) 0 else items.lastIndex
                if (items.isEmpty()) {
                    items.addAll(response?.items?.toTypedArray()?.toMutableList() ?: mutableListOf())
                    // The label row is inserted at index 1, after the first review, or at index 0
                    // when the first page is empty. It is built from totalCount before the new
                    // total is read, so it carries the old value.
                    items.add(minOf(1, items.size), ReviewListType.Label(totalCount))
                } else {
                    items.addAll(response?.items ?: emptyList())
                }
                // Read after the label row is built; notifyItemChanged(1) then rebinds the label,
                // which reads totalCount at bind time and so shows the new total.
                totalCount = field?.paging?.total ?: 0
                notifyItemChanged(1)
                callDiff(lastIndex)
            }
        }

    var pagingListener: ReviewDetailFragment? = null

    fun replaceItem(position: Int, review: ReviewListType.Review) {
        items[position] = review
        notifyItemChanged(position)
    }

    /**
     * After the row is removed, the count drops by one and row 1 is rebound to show it.
     */
    fun removeItem(position: Int, review: ReviewListType.Review) {
        items.removeAt(position)
        notifyItemRemoved(position)
        callDiff(position)
        totalCount--
        notifyItemChanged(1)
    }

    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View {
        return when (viewType) {
            ReviewListType.TYPE_COMMENT -> CellReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            ReviewListType.TYPE_LABEL -> CellReviewLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            else -> CellReplyBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        }
    }

    override fun getCreateView(parent: ViewGroup): View {
        return View(parent.context)
    }

    /**
     * getCreateTypeView inflates the reply cell for every type other than TYPE_COMMENT and TYPE_LABEL.
     */
    override fun getMultiType(position: Int): Int {
        // Review rows map by their sub-type, and anything other than Comment or Reply becomes
        // TYPE_NONE; Label, Button and Footer rows map one to one.
        return when (val model = items[position]) {
            is ReviewListType.Review -> {
                when (model.type) {
                    is ReviewListType.ReviewType.Comment -> ReviewListType.TYPE_COMMENT
                    is ReviewListType.ReviewType.Reply -> ReviewListType.TYPE_REPLY
                    else -> ReviewListType.TYPE_NONE
                }
            }

            is ReviewListType.Label -> ReviewListType.TYPE_LABEL
            is ReviewListType.Button -> ReviewListType.TYPE_BUTTON
            is ReviewListType.Footer -> ReviewListType.TYPE_FOOTER
        }
    }

    override fun getOriginItemCount(): Int {
        return items.size
    }

    /**
     * Compares the total with page times limit, with limit defaulting to 20. With total 45 and
     * limit 20, page 2 gives 40 and more is loaded, while page 3 gives 60 and loading stops.
     * Without a page number the product is 0, so any positive total reports more; without a
     * response the total is 0 and nothing more is reported.
     */
    override fun isMore(): Boolean {
        val total = response?.paging?.total ?: 0
        val paging = response?.paging?.page?.times(response?.paging?.limit ?: 20) ?: 0
        return total > paging
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        when (val v = holder.binding) {
            is CellReviewBinding -> v.reviewView.run {
                this.setType(CommentViewType.INSTANCE)
                // getItemByPosition must yield a Review for this position, or the cast throws.
                this.setItem(getItemByPosition(position) as ReviewListType.Review)
                this.setAutoLinkEnabled(true)

                // Each listener gets this adapter, the bound position and a numeric code; the
                // three ReviewItemCallback instances differ only by codes 1, 2 and 0.
                this.setListeners(
                    moreClickListener = ReviewItemCallback(this@ReviewAdapter, position, 1),
                    menuListListener = ReviewMenuAction(position, 1, this@ReviewAdapter),
                    itemClickListener = ReviewItemCallback(this@ReviewAdapter, position, 2),
                    replyClickListener = ReviewItemCallback(this@ReviewAdapter, position, 0),
                )
            }

            is CellReviewLabelBinding -> v.run {
                // The count is read from the adapter's totalCount at bind time, not from the value
                // stored in the Label row.
                text.text = BindingUtils.applySpan(
                    root.context.getString(
                        R.string.review_count,
                        AppUtil.formatCount(totalCount)
                    ), "댓글",
                    arrayOf<ParcelableSpan>(StyleSpan(Typeface.BOLD))
                )
            }

            is CellReplyBinding -> v.run {
                // This cell is bound for every view type that is not TYPE_COMMENT or TYPE_LABEL, so the
                // cast expects a Review at this position.
                val item = getItemByPosition(position) as ReviewListType.Review

                // At the start of each bind, every direct child of constraintLayoutBg is passed to
                // visibilityUpdater with true; a reported item later passes a subset of them with
                // false.
                val headerViews = mutableListOf<View>()
                val iter = this.constraintLayoutBg.iterator()
                iter.forEach {
                    headerViews.add(it)
                }
                visibilityUpdater.invoke(headerViews, true)

                val isVisibilityBottomBar = when (item.is_reported) {
                    true -> View.VISIBLE;else -> View.GONE
                }
                relativeLayoutHide.visibility = isVisibilityBottomBar

                // isMe is false when the item has no user or user id, because the null result
                // never equals the stored id string.
                val isMe = item.user?.id?.toString() == Pref.welaaaUserId
                rootLayout.setOnClickListener(ReviewClickListener2(item, this@ReviewAdapter, position))
                noticeText.setOnClickListener(ActionClickListener(isMe, this@ReviewAdapter, position, item))
                linkText.setListener(ReviewLinkListener(this@ReviewAdapter, position, v))
                phoneText.run {
                    setOnClickListener(ReviewClickListener2(this@ReviewAdapter, position, item, 1))
                    visibility = if (isMe) View.VISIBLE else View.GONE
                }
                viewDivider.visibility = if (isMe) View.VISIBLE else View.GONE

                val style = if (isMe) R.style.font_14_b else R.style.font_12_r
                statusText.setTextAppearance(style)

                noticeText.text = if (isMe) root.context.getText(R.string.notice_send) else root.context.getString(R.string.modify)

                statusText.text = item.user?.nickname

                arrowIcon.visibility = when (item.user?.is_official == true) {
                    true -> View.VISIBLE;false -> View.GONE
                }
                BindingUtils.loadUrl(
                    imageView = arrowIcon,
                    url = item.user?.badge_url
                )

                BindingUtils.loadUrl(
                    imageView = imageViewAvatarThumbnail,
                    url = item.user?.thumbnail_image_url
                )

                addressText.text = AppUtil.formatKoreanCount(item.like_count ?: 0)

                badgeIcon.isSelected = item.is_liked ?: false

                textViewCommentNotSpoiler.run {
                    // The text is hidden for reported items, and for another user's spoiler while
                    // spoilerRevealed is false. For example, a spoiler by someone else with
                    // spoilerRevealed false hides the text and shows linearLayoutSpoiler instead.
                    // Authors see their own text unless it is reported.
                    visibility = if (item.is_reported == true || (!isMe && item.is_spoiler == true && !spoilerRevealed)) View.GONE else View.VISIBLE
                    text = item.content
                }

                linearLayoutSpoiler.run {
                    visibility = if (item.is_spoiler == true && !isMe && !spoilerRevealed) View.VISIBLE else View.GONE
                }

                // The link text depends on the visibility set above, so these assignments must
                // keep this order.
                linkText.setText(
                    when (textViewCommentNotSpoiler.visibility) {
                        View.VISIBLE -> root.context.getString(R.string.fake_review_3)
                        else -> root.context.getString(R.string.fake_review_3_off)
                    },
                    root.context.getString(R.string.check_misreport),
                    Color.parseColor("#2b8bf7"),
                    false
                )

                // created_at is taken as epoch milliseconds; a missing value formats as the epoch
                // instant in the device's default time zone.
                emailText.text = SimpleDateFormat("yyyy.MM.dd HH:mm").format(item.created_at ?: 0L)

                // Reported items return here, so the avatar and nickname listeners below are never
                // set and executePendingBindings is not called for them.
                if (item.is_reported == true) {
                    visibilityUpdater.invoke(listOf(statusText, imageViewAvatarThumbnail, firstRow, textViewCommentNotSpoiler, linearLayoutSpoiler, emailText), false)
                    return
                }

                when (item.is_reported) {
                    true -> ConstraintSet().run {
                        clone(constraintLayoutBg)
                        connect(
                            v.secondRow.id,
                            ConstraintSet.TOP,
                            v.bodyLayout.id,
                            ConstraintSet.BOTTOM,
                            DPIUtil.shared.dp2px(40f).toInt()
                        )
                        applyTo(constraintLayoutBg)
                    }

                    else -> {}
                }

                // Codes 2 and 3 tell the avatar tap from the nickname tap within
                // ReviewClickListener2.
                imageViewAvatarThumbnail.setOnClickListener(ReviewClickListener2(this@ReviewAdapter, position, item, 2))
                statusText.setOnClickListener(ReviewClickListener2(this@ReviewAdapter, position, item, 3))

                v.executePendingBindings()
            }
        }
    }

    /**
     * Declared after onBindHolder but initialized with the other properties during construction,
     * so it is ready before any bind runs.
     */
    val visibilityUpdater = ActionFunction(1)

    /**
     * The position argument is ignored. When paging has no page the request is for page 0;
     * otherwise it is the current page plus one, so page 2 asks for page 3. Nothing happens
     * without a response or without pagingListener.
     */
    override fun sendMoreRequest(position: Int) {
        if (response == null) return
        val page = run {
            if (null == response || null == response?.paging || null == response?.paging?.page) return@run 0
            val page = response!!.paging!!.page!!
            page + 1
        }
        pagingListener?.requestPage(page)
    }

}
