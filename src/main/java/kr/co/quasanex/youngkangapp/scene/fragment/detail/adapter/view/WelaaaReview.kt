/*
 * Custom FrameLayout that shows one ReviewListType.Review through an inflated
 * AbstractReadingDetailBinding, with the layout chosen by `type`. Assigning `item` works out
 * isMine and hasClip and then runs setReviewMeta. setReviewMeta first passes the header, body and
 * root children to visibilityToggler, then sets visibility, text, images, constraints and
 * accessibility in one of three branches: MyReviewType, CommentViewType or ContentReviewType.
 * formatPlayTime and buildDateLabel build the date line the branches share, and setLikeState
 * updates only the like widgets. Because the item setter reads `type`, assign type before item.
 * setListener and bindClickListeners attach handlers to several of the same views, so the later
 * call replaces the earlier one's listeners there.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view

import androidx.core.content.ContextCompat
import app.ui.callbacks.DispatchingFunction
import app.wallpaper.MultiActionClickListener
import app.review.util.ActionFunction
import app.review.util.CommentViewType
import app.review.util.ContentReviewType
import app.review.util.MyReviewType
import app.review.util.ReviewClickListener
import app.review.util.ReviewLinkListener
import app.review.util.ReviewType
import app.databinding.AbstractReadingDetailBinding
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import java.text.SimpleDateFormat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils.applySpan
import kr.co.quasanex.youngkangapp.common.BindingUtils.loadUrl
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kotlin.Function1
import app.util.AppUtil

/**
 * 리뷰 한 건을 보여주기 위한 커스텀 뷰
 */
class WelaaaReview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * A property initializer does not run the setter. The movement method therefore stays as the
     * layout defines it until this is assigned. That also keeps the setter from touching binding,
     * which is initialized further down the class body.
     */
    var isAutoLinkEnabled = true
        set(value) {
            field = value

            binding.apply {
                // The movement method and the clickable flag both follow the value. Changing this
                // flag does not rebind the item.
                descriptionText.movementMethod = if (field) LinkMovementMethod.getInstance() else null
                descriptionText.setLinksClickable(field)
            }
        }

    /**
     * 리뷰를 작성한 사람이 내 아이디인 경우
     */
    var isMine = false
    /**
     * Set from item.clip_id in the item setter. Only the CommentViewType branch reads it, to
     * choose the author and subtitle visibility and the constraint that anchors summaryContainer.
     */
    private var hasClip = false
    /**
     * Inflated without a parent and added in init as this frame's only child. Every branch and
     * listener works through this one binding.
     */
    private val binding: AbstractReadingDetailBinding =
        AbstractReadingDetailBinding.inflate(LayoutInflater.from(context))

    /**
     * Invoked at the start of every setReviewMeta with the list of views and true, before any
     * branch sets individual visibilities.
     */
    private val visibilityToggler = ActionFunction(0)
    /**
     * Only the background follows this setter: c_cccccc for CommentViewType, white for the rest.
     * The initializer does not run it, so the background is not set until type is assigned. It
     * does not rebind, and setReviewMeta reads type when item is assigned.
     */
    var type: ReviewType = MyReviewType.INSTANCE
        set(value) {
            field = value

            binding.root.setBackgroundColor(
                ContextCompat.getColor(context, if (field is CommentViewType) R.color.c_cccccc else R.color.white)
            )
        }
    var item: ReviewListType.Review = ReviewListType.Review()
        set(value) {
            field = value
            // Compares the author id as a string with the stored user id. If user or id is null
            // the left side is null, so isMine is true only when the stored id is null as well.
            isMine = value.user?.id?.toString() == Pref.welaaaUserId
            // isMine and hasClip are computed before setReviewMeta because its branches read both
            // fields.
            hasClip = field.clip_id != null

            setReviewMeta(value)
        }

    init {
        addView(binding.root)
    }

    private fun setReviewMeta(item: ReviewListType.Review) {
        binding.apply {
            // The header and body containers come first, followed by every direct child of the
            // root view.
            val views = listOf(headerContainer, bodyContainer) + (root as ViewGroup).children.toList()
            visibilityToggler.invoke(views, true)

            // The when is used as a statement. A type that matches none of the three branches gets
            // only the toggler step and invalidateAll.
            when (type) {
                is MyReviewType -> {
                    statsBinding.root.visibility = GONE
                    progressBinding.root.visibility =
                        if (item.is_reported == true || item.is_deleted == true) GONE else VISIBLE
                    // Shown when any one of reported, deleted, best or spoiler is true. For
                    // example, a plain review with all four false or null hides the whole rating
                    // row.
                    ratingLayout.visibility =
                        if (item.is_reported == true
                            || item.is_deleted == true
                            || item.is_best == true
                            || item.is_spoiler == true
                        ) VISIBLE else GONE
                    // is_best must be true to show the share image.
                    shareImage.visibility =
                        if (item.is_reported != true && item.is_deleted != true && item.is_best == true) VISIBLE else GONE
                    coverImage.visibility = GONE
                    subtitleText.visibility = GONE
                    setLikeState(item.like_count ?: 0, item.is_liked ?: false)
                    pageText.text = AppUtil.formatKoreanCount(item.reply_count ?: 0)
                    // The opposite of dateContainer below: for a reported or deleted review the
                    // footer is shown and the date row hidden, and for a live review the reverse.
                    footerLayout.visibility =
                        if (item.is_reported == true || item.is_deleted == true) VISIBLE else GONE
                    authorText.visibility = GONE
                    // The deleted label replaces the reply label only when is_deleted is true. A
                    // null flag takes the reply label.
                    dateText.text =
                        if (item.is_deleted == true) context.getString(
                            R.string.label_goods_status99
                        ) else context.getString(R.string.label_sub_write_reple)
                    dateContainer.visibility =
                        if (item.is_deleted == true || item.is_reported == true) GONE else VISIBLE
                    // Shown only for my own review that is neither deleted nor reported.
                    bottomDivider.visibility =
                        if (isMine && item.is_deleted != true && item.is_reported != true) VISIBLE else GONE
                    titleText.visibility = if (isMine) VISIBLE else GONE
                    dividerView.visibility = if (isMine) VISIBLE else GONE
                    // getText keeps any styling in the own-review resource, while getString
                    // returns a plain string for others' reviews.
                    footnoteText.text =
                        (if (isMine) context.getText(R.string.menu_sub_book_edit) else context.getString(
                            R.string.ly_print_sub
                        ))


                    progressBinding.apply {
                        firstText.text = item.user?.nickname
                        firstImage.loadUrl(item.user?.thumbnail_image_url, null)
                        secondImage.visibility =
                            if (item.user?.is_official == true) VISIBLE else GONE
                        secondImage.loadUrl(item.user?.badge_url)
                        // The date line starts with the listened-time prefix. For play_time
                        // 2,700,000 ms, formatPlayTime yields the "30분" form, and buildDateLabel
                        // colors that prefix in front of the date.
                        secondText.text = buildDateLabel(
                            item.created_at ?: 0L,
                            formatPlayTime(item.play_time ?: 0L)
                        )
                        // The spoken description has only the plain date, not the play-time
                        // prefix.
                        secondText.setContentDescription(formatDate(item.created_at ?: 0L))
                    }

                    // A null is_reported is treated as not reported, so the spoiler notice still
                    // shows.
                    timeContainer.visibility =
                        if (item.is_reported != true // 신고 제재가 아니면서
                            && item.is_spoiler == true // 스포일러 리뷰이면서
                            && !isMine) {// 내가 쓰지 않은 글이면
                            VISIBLE
                        } else GONE

                    linkText.setText(
                        context.getString(R.string.label_spoiler_shed),
                        context.getString(R.string.vbl_spoiler),
                        Color.parseColor("#2b8bf7"),
                        false
                    )
                    headerContainer.visibility =
                        if (item.is_reported != true && item.is_deleted != true) VISIBLE else GONE
                    descriptionText.text = item.content
                    // A spoiler written by someone else stays hidden while timeContainer shows the
                    // notice. My own spoiler is shown. Reported or deleted reviews are hidden
                    // whoever wrote them.
                    descriptionText.visibility =
                        if ((isMine || item.is_spoiler != true) &&
                            item.is_reported != true &&
                            item.is_deleted != true
                        ) VISIBLE else GONE
                }


                is CommentViewType -> {
                    statsBinding.root.visibility = GONE
                    // The layout params are changed in place and then assigned back so that the
                    // view lays out again. No other branch sets these margins, so they stay zero
                    // if the same view later shows another type.
                    topDivider.apply {
                        val param = layoutParams as ConstraintLayout.LayoutParams
                        param.marginStart = 0
                        param.marginEnd = 0
                        layoutParams = param
                    }
                    // The author row shows only for a comment that is neither reported nor
                    // deleted.
                    progressBinding.root.visibility =
                        if (item.is_reported != true && item.is_deleted != true) VISIBLE else GONE
                    ratingLayout.visibility =
                        if (item.is_reported == true || item.is_deleted == true || item.is_best == true || item.is_spoiler == true) {
                            VISIBLE
                        } else {
                            GONE
                        }
                    shareImage.visibility = GONE
                    // Needs at least one of the two flags to be explicitly false, plus is_best
                    // true. For example, is_best true with both flags null gives GONE, and
                    // is_reported false with is_deleted true gives VISIBLE.
                    coverImage.visibility =
                        if ((item.is_reported == false || item.is_deleted == false) && item.is_best == true) VISIBLE else GONE
                    bottomDivider.visibility = GONE
                    dateContainer.visibility =
                        if (item.is_reported != true && item.is_deleted != true) VISIBLE else GONE
                    titleText.visibility = if (isMine) VISIBLE else GONE
                    dividerView.visibility = if (isMine) VISIBLE else GONE
                    footnoteText.text =
                        (if (isMine) context.getText(R.string.menu_sub_book_edit) else context.getString(
                            R.string.ly_print_sub
                        ))

                    progressBinding.apply {
                        firstText.text = item.user?.nickname
                        firstImage.loadUrl(item.user?.thumbnail_image_url, null)
                        secondImage.visibility =
                            if (item.user?.is_official == true) VISIBLE else GONE
                        secondImage.loadUrl(item.user?.badge_url)
                        secondText.text = buildDateLabel(
                            item.created_at ?: 0L,
                            formatPlayTime(item.play_time ?: 0L)
                        )
                    }

                    // Unlike the other two branches, the spoiler container here shows for any
                    // spoiler comment, including my own.
                    timeContainer.visibility =
                        if (item.is_spoiler == true) VISIBLE else GONE
                    // The deleted label takes precedence over the spoiler label. A comment that is
                    // neither gets an empty text.
                    linkText.text = if (item.is_deleted == true) {
                        context.getString(R.string.label_goods_status99)
                    } else if (item.is_spoiler == true) {
                        context.getString(R.string.label_spoiler)
                    } else ""

                    footerLayout.visibility =
                        if (item.is_reported == true || item.is_deleted == true) VISIBLE else GONE
                    // Only a deleted comment that had a clip shows authorText. The text is set
                    // from sub_title even when it is hidden.
                    authorText.visibility =
                        if (hasClip && item.is_deleted == true) VISIBLE else GONE
                    authorText.text = item.sub_title

                    dateText.text =
                        if (item.is_deleted == true) context.getString(
                            R.string.label_goods_status99
                        ) else context.getString(R.string.label_sub_write_reple)

                    // With a clip, summaryContainer is pinned 36dp below descriptionText.
                    // Otherwise, for a reported or deleted comment, it is pinned 40dp below
                    // ratingLayout. When none of the three conditions holds, titleLayout keeps
                    // whatever constraints the last bind applied.
                    if (hasClip || item.is_reported == true || item.is_deleted == true) {
                        val padding = if (hasClip) 36f else 40f
                        // The set is cloned from titleLayout's current constraints so that only
                        // the one connection changes when applyTo runs.
                        val set = ConstraintSet().apply {
                            clone(binding.titleLayout)
                            if (hasClip) {
                                connect(
                                    summaryContainer.id,
                                    ConstraintSet.TOP,
                                    descriptionText.id,
                                    ConstraintSet.BOTTOM,
                                    DPIUtil.shared.dp2px(padding).toInt()
                                )
                            } else {
                                connect(
                                    summaryContainer.id,
                                    ConstraintSet.TOP,
                                    ratingLayout.id,
                                    ConstraintSet.BOTTOM,
                                    DPIUtil.shared.dp2px(padding).toInt()
                                )
                            }
                        }
                        set.applyTo(binding.titleLayout)
                    }

                    // Like authorText, the subtitle uses sub_title, but here for a live comment
                    // with a clip instead of a deleted one.
                    subtitleText.visibility =
                        if ((item.is_reported != true && item.is_deleted != true) && hasClip) VISIBLE else GONE
                    subtitleText.text = item.sub_title
                    // Always hidden for comments, so nothing can click bodyContainer in this
                    // branch.
                    bodyContainer.visibility = GONE
                    headerContainer.visibility =
                        if (item.is_reported != true && item.is_deleted != true) VISIBLE else GONE
                    setLikeState(item.like_count ?: 0, item.is_liked ?: false)
                    descriptionText.visibility =
                        if (item.is_reported != true && item.is_deleted != true) VISIBLE else GONE
                    descriptionText.setLimitLength(Int.MAX_VALUE)
                    // When revised_at is non-null, the content goes into format_welaaa_modified.
                    // applySpan is then given the literal "(수정됨)" and a c_007aff color span. With
                    // a null revised_at the raw content is shown.
                    descriptionText.text = if (item.revised_at != null) {
                        (context.getString(R.string.format_welaaa_modified, item.content).applySpan(
                            "(수정됨)",
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_007aff))
                        ))
                    } else item.content
                }

                is ContentReviewType -> {
                    progressBinding.root.visibility = GONE
                    bottomDivider.visibility = GONE
                    // Content info appears only for a live review, and the author row is hidden
                    // for this type.
                    statsBinding.root.visibility =
                        if (item.is_reported == true || item.is_deleted == true) GONE else VISIBLE
                    ratingLayout.visibility =
                        if (item.is_reported == true
                            || item.is_deleted == true
                            || item.is_best == true
                            || item.is_spoiler == true
                        ) VISIBLE else GONE
                    // Same rule as the comment cover image: at least one flag explicitly false and
                    // is_best true.
                    shareImage.visibility =
                        if ((item.is_reported == false || item.is_deleted == false) && item.is_best == true) VISIBLE else GONE
                    coverImage.visibility = GONE
                    authorText.visibility = GONE
                    subtitleText.visibility = GONE
                    setLikeState(item.like_count ?: 0, item.is_liked ?: false)
                    pageText.text = AppUtil.formatKoreanCount(item.reply_count ?: 0)
                    footerLayout.visibility =
                        if (item.is_reported == true || item.is_deleted == true) VISIBLE else GONE
                    dateText.text =
                        if (item.is_deleted == true) context.getString(
                            R.string.label_goods_status99
                        ) else context.getString(R.string.label_sub_write_reple)
                    dateContainer.visibility =
                        if (item.is_deleted == true || item.is_reported == true) GONE else VISIBLE
                    titleText.visibility = if (isMine) VISIBLE else GONE
                    dividerView.visibility = if (isMine) VISIBLE else GONE
                    footnoteText.text =
                        (if (isMine) context.getText(R.string.menu_sub_book_edit) else context.getString(
                            R.string.ly_print_sub
                        ))

                    statsBinding.apply {
                        // The content title goes to priceView and author_name to titleView. The
                        // accessibility string below reads both views back.
                        priceView.text = item.contents?.title
                        val authorName = item.contents?.author_name

                        titleView.text = authorName
                        // "audiobook" maps to the webnovel label when main_category is WEBNOVEL,
                        // and to the audio label otherwise. "klass" maps to the klass label. The
                        // lowercased literals "webnovel" and "ebook" map to their labels, and
                        // anything else, null included, falls back to the audio label.
                        authorView.text = when (item.contents?.content_type) {
                            "audiobook" -> {
                                if (item.contents?.main_category == Common.MainType.WEBNOVEL) {
                                    context.getString(R.string.label_webnovel)
                                } else {
                                    context.getString(R.string.label_audio)
                                }
                            }

                            "klass" -> context.getString(R.string.label_klass)
                            else -> {
                                // String matching is case-sensitive, so only the all-lowercase
                                // values reach the webnovel and ebook labels.
                                when (item.contents?.content_type) {
                                    "webNovel".lowercase() -> context.getString(R.string.label_webnovel)
                                    "eBook".lowercase() -> context.getString(R.string.label_ebook)
                                    else -> context.getString(R.string.label_audio)
                                }
                            }
                        }
                        coverView.setContents(item.contents)

                        // Same date line as the other branches, with the play-time prefix shown in
                        // dodger_blue.
                        publisherView.text = buildDateLabel(
                            item.created_at ?: 0L,
                            formatPlayTime(item.play_time ?: 0L)
                        )


                        // 콘텐츠 정보 영역 접근성 설정
                        AccessibilityHelper.initAccessibilityTypeButton(
                            root,
                            "${authorView.text}, ${priceView.text}, ${titleView.text}, ${formatDate(item.created_at ?: 0L)} 작성"
                        )
                    }

                    // Each label is taken from the view's text at this moment in the bind.
                    AccessibilityHelper.apply {
                        initAccessibilityTypeButton(
                            descriptionText,
                            descriptionText.text.toString()
                        )
                        initAccessibilityTypeButton(titleText, titleText.text.toString())
                        // footnoteText was already set above from isMine, so its spoken label
                        // follows the own or other wording.
                        initAccessibilityTypeButton(footnoteText, footnoteText.text.toString())
                        initAccessibilityTypeButton(
                            bodyContainer,
                            context.getString(R.string.vbl_main_testoriginal)
                        )
                        initAccessibilityTypeButton(
                            headerContainer,
                            context.getString(R.string.vbl_main_liketestoriginal)
                        )
                    }


                    // 내가 쓰지 않은 스포일러 리뷰는 스포일러 안내 표시
                    timeContainer.visibility = if (item.is_spoiler == true && !isMine) {
                        VISIBLE
                    } else {
                        GONE
                    }

                    linkText.setText(
                        context.getString(R.string.label_spoiler_shed),
                        context.getString(R.string.vbl_spoiler),
                        Color.parseColor("#2b8bf7"),
                        false
                    )

                    // 리뷰 내용 표시
                    descriptionText.text = item.content
                    // Same rule as MyReviewType: others' spoilers stay hidden behind the notice,
                    // my own show, and reported or deleted reviews never show.
                    descriptionText.visibility =
                        if ((isMine || item.is_spoiler != true) && item.is_reported != true && item.is_deleted != true) VISIBLE else GONE
                }
            }

            // Makes the data binding evaluate its pending expressions again after the direct view
            // changes above.
            binding.invalidateAll()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Builds a new formatter on every call with the default locale and time zone. A created_at
         * of null reaches it as 0L, which prints the epoch moment in the device's zone.
         */
        fun formatDate(time: Long): String =
            SimpleDateFormat("yyyy.MM.dd HH:mm").format(time)
    }

    /**
     * 좋아요 상태 변경
     */
    fun setLikeState(likeCount: Int, likeState: Boolean) {
        // Touches only the count text and the selected state, so a like can be reflected without
        // assigning item again.
        binding.apply {
            statusText.text = AppUtil.formatKoreanCount(likeCount)
            bookmarkImage.isSelected = likeState
        }
    }

    /**
     * 들은 시간 표시
     * 1시간 이상은 시간 단위, 30분 이상 들은 경우 30분, 10분 이상 들은 경우 10분 표시
     * 10분 미만인경우 표시안함
     */
    fun formatPlayTime(playTime: Long): String {
        // The input is in milliseconds. For example, 5,400,000 gives 5,400 seconds and hour 1, and
        // 1,500,000 gives 1,500 seconds, hour 0 and minute 25.
        val seconds = playTime.div(1000)
        val hour = seconds / 3600
        // Minute is the remainder within the hour. It is consulted only when hour is 0, where it
        // equals the total minutes.
        val minute = seconds.div(60).rem(60)

        // Buckets are checked from the largest down. 25 minutes gives the "10분" form, and anything
        // under 10 minutes, zero or negative input included, returns "" so buildDateLabel shows
        // the date alone.
        return when {
            hour > 0 -> context.getString(R.string.format_revilesub, "${hour}시간")
            minute >= 30 -> context.getString(R.string.format_revilesub, "30분")
            minute >= 10 -> context.getString(R.string.format_revilesub, "10분")
            else -> ""
        }
    }

    /**
     * 작성일과 들은 시간을 입력받아서 시간색상 처리(dodger-blue)
     */
    fun buildDateLabel(createdAt: Long, prefix: String): CharSequence {
        val readingDate = formatDate(createdAt)

        // An empty prefix skips format_readtime entirely and returns the plain formatted date.
        return if (prefix.isEmpty()) {
            readingDate
        } else {
            // format_readtime takes the prefix and then the date. The span is applied to the
            // prefix text inside the formatted result.
            context.getString(R.string.format_readtime)
                .run {
                    String.format(this, prefix, readingDate).applySpan(
                        prefix,
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.dodger_blue))
                    )
                }
        }
    }

    /**
     * Lambda form of the row's clicks, used by the scene adapters: each view hands the current item
     * (and isMine for the menu) to its lambda. commentLikeDelete and delete are taken for the
     * callers' sake; no view of this row triggers them.
     */
    fun setListener(
        comment: ((ReviewListType.Review) -> Unit)? = null,
        like: ((ReviewListType.Review) -> Unit)? = null,
        commentClip: ((ReviewListType.Review) -> Unit)? = null,
        commentLikeDelete: ((ReviewListType.Review) -> Unit)? = null,
        menu: ((ReviewListType.Review, Boolean) -> Unit)? = null,
        delete: ((ReviewListType.Review) -> Unit)? = null,
        profile: ((ReviewListType.Review) -> Unit)? = null,
        itemClick: ((ReviewListType.Review) -> Unit)? = null
    ) {
        // Each lambda reads `item` and `isMine` when the click happens, not when the listener is
        // set, so listeners set once still pass the current review after item is reassigned.
        binding.apply {
            bodyContainer.setOnClickListener { comment?.invoke(item) }
            bookmarkImage.setOnClickListener { like?.invoke(item) }
            headerContainer.setOnClickListener { commentClip?.invoke(item) }
            footnoteText.setOnClickListener { menu?.invoke(item, isMine) }
            progressBinding.firstText.setOnClickListener { profile?.invoke(item) }
            progressBinding.firstImage.setOnClickListener { profile?.invoke(item) }
            root.setOnClickListener { itemClick?.invoke(item) }
        }
    }

    /**
     * Attaches Function-typed handlers instead of lambdas. ReviewClickListener gets a distinct int
     * per view (0 to 5), and MultiActionClickListener gets 17 for the menu and 18 for the
     * content-info area. Both receive this view. The parameters without defaults must be passed
     * even though they may be null.
     */
    fun bindClickListeners(
        onDescriptionTextClickListener: Function1<Any?, Any?>? = null,
        onHeaderClickListener: Function1<Any?, Any?>?,
        onBodyClickListener: Function1<Any?, Any?>? = null,
        onSpoilerClickListener: Function1<Any?, Any?>? = null,
        onMenuButtonClickListener: Function2<View?, View?, Any?>?,
        onTitlTextClickListener: Function1<Any?, Any?>?,
        onAuthorClickListener: Function1<Any?, Any?>?,
        statsClickListener: DispatchingFunction? = null
    ) {
        binding.apply {
            descriptionText.setOnClickListener(
                ReviewClickListener(
                    onDescriptionTextClickListener,
                    this@WelaaaReview,
                    0
                )
            )
            bodyContainer.setOnClickListener(
                ReviewClickListener(
                    onBodyClickListener,
                    this@WelaaaReview,
                    1
                )
            )
            headerContainer.setOnClickListener(
                ReviewClickListener(
                    onHeaderClickListener,
                    this@WelaaaReview,
                    2
                )
            )
            linkText.setListener(
                ReviewLinkListener(
                    onSpoilerClickListener,
                    this@WelaaaReview
                )
            )
            footnoteText.setOnClickListener(
                MultiActionClickListener(
                    17,
                    onMenuButtonClickListener,
                    this@WelaaaReview
                )
            )
            titleText.setOnClickListener(
                ReviewClickListener(
                    onTitlTextClickListener,
                    this@WelaaaReview,
                    3
                )
            )
            statsBinding.root.setOnClickListener(
                MultiActionClickListener(18, statsClickListener, this@WelaaaReview)
            )
            progressBinding.apply {
                firstText.setOnClickListener(
                    ReviewClickListener(
                        onAuthorClickListener,
                        this@WelaaaReview,
                        4
                    )
                )
                // The author's text and image share onAuthorClickListener but get different ints,
                // 4 and 5, so the two sources stay distinguishable.
                firstImage.setOnClickListener(
                    ReviewClickListener(
                        onAuthorClickListener,
                        this@WelaaaReview,
                        5
                    )
                )
            }
        }
    }

}
