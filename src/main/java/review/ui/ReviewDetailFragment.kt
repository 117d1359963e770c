package review.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SignupFormBinding
import app.detail4.ReviewViewModel
import app.dialog.CommonDialog
import app.dialog.DialogCallback
import app.navigation.BlurBottomSheetDialog
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.ProfileFragment

/**
 * Bottom sheet with one comment (commentId on contentId) and its replies, where replies are
 * written. updateCallback gets the comment id when the sheet closes or the comment changes;
 * deleteCallback runs when the comment itself is gone.
 */
class ReviewDetailFragment(
    val contentId: Long,
    private val commentId: Long,
    updateCallback: ((Long) -> Unit)? = null,
    deleteCallback: (() -> Unit)? = null
) : BlurBottomSheetDialog(R.layout.fragment_detail_review_bottom) {

    @JvmField
    val onItemCallback: ((Long) -> Unit)? = updateCallback
    val onBackCallback: (() -> Unit)? = deleteCallback

    /** The comment the sheet was opened on, handed back when it closes. */
    @JvmField
    val sortId: Long = commentId

    var contentData: ContentData? = null

    /** Told (review id, liked) after each like or unlike in the sheet, for the opening list. */
    var onLikeChanged: ((Long?, Boolean) -> Unit)? = null

    /** Opened from a profile's review list: [onLike] follows the likes, [onRemove] runs when the review is gone. */
    constructor(contentId: Long, commentId: Long, onLike: (Long?, Boolean) -> Unit, onRemove: () -> Unit) :
        this(contentId, commentId, null, onRemove) {
        onLikeChanged = onLike
    }

    val viewModel: ReviewViewModel by viewModels()

    var adapter: ReviewAdapter? = null

    override fun isFullWidth(): Boolean = true

    fun getReviewAdapter(): ReviewAdapter? = adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.contentId = contentId
        viewModel.reviewId = commentId
        adapter = ReviewAdapter().also { it.pagingListener = this }
        // The sheet's layout (fragment_detail_review_bottom) binds as a SignupFormBinding.
        (binding as SignupFormBinding).recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ReviewDetailFragment.adapter
        }
        viewModel.replies.observe(viewLifecycleOwner) { ReplyCallback(this, 1).invoke(it) }
        requestPage(1)
    }

    /** Loads the given page of 20 replies. */
    fun requestPage(page: Int) {
        viewModel.loadReplies(20, page, viewModel.parentReview)
    }

    /** The message for a comment or reply that is no longer there; other types give none. */
    fun getTypeLabel(type: ReviewListType.ReviewType?): String {
        return when (type) {
            is ReviewListType.ReviewType.Reply -> getString(R.string.replyNotFound)
            is ReviewListType.ReviewType.Comment -> getString(R.string.commentNotFound)
            else -> ""
        }
    }

    /** One-button notice; action runs when it is confirmed. */
    fun showConfirmDialog(message: String, action: () -> Unit) {
        val isDarkMode = context?.isDarkMode() ?: false
        val dialog = CommonDialog(requireActivity())
        dialog.showGravityMessage(
            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            title = getString(R.string.noticeTitle),
            message = message,
            btnText = getString(R.string.common_ok),
            onDialogCallback = { action() }
        )
        dialog.showDialog(false)
    }

    /**
     * Tells that a deletion is done; on confirming, a comment (isComment) is marked hidden, or the
     * sheet closes when it was the last entry, and a reply is removed.
     */
    fun showBlockDialog(position: Int, review: ReviewListType.Review, isComment: Boolean) {
        val isDarkMode = context?.isDarkMode() ?: false
        val dialog = CommonDialog(requireActivity())
        dialog.showGravityMessage(
            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            title = getString(R.string.noticeTitle),
            message = getString(R.string.deleteCompleted),
            btnText = getString(R.string.common_ok),
            onDialogCallback = ReviewDialogClickListener(position, this, review, isComment)
        )
        dialog.showDialog(true)
    }

    fun hideKeyBoard() {
        (requireActivity() as FragmentStackActivity).hideKeyBoard(requireView())
    }

    /** The review menu's edit entry (own reviews): the edit sheet opens and the row takes the edit. */
    fun onReviewSelect(position: Int, review: ReviewListType.Review) {
        ReviewEditDialog(
            review.id ?: -1L, review.clip_id ?: review.content_id ?: -1L, position, review.clip_id == null, true,
            { adapter?.replaceItem(position, it) }
        ).show(childFragmentManager, "dialog_detail_review_write")
    }

    /** The review menu's spoiler report (others' reviews): asked first, then ReviewHideConfirm marks it. */
    fun onReviewSpoiler(position: Int, review: ReviewListType.Review) {
        val isDarkMode = context?.isDarkMode() ?: false
        val dialog = CommonDialog(requireActivity())
        dialog.setTwoButtonDialog(
            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            getString(R.string.notice), getString(R.string.alert_review_spoiler_confirm),
            getString(R.string.report), getString(R.string.cancel), null, null, null, null,
            ReviewHideConfirm(position, this, review, true)
        )
        dialog.showDialog(true)
    }

    /** Reply on a row: the reply field takes focus with the keyboard; replies go to this thread. */
    fun onReplyClick(position: Int, review: ReviewListType.Review) {
        requireContext().showKeyBoard((binding as SignupFormBinding).receiver)
    }

    /** Like or unlike (by is_liked) a comment or reply; a gone one is told and taken away. */
    fun onLikeClick(position: Int, review: ReviewListType.Review) {
        val isLike = review.is_liked != true
        viewModel.like(review.id ?: -1L, isLike, {
            adapter?.replaceItem(position, review.copy(is_liked = isLike, like_count = it))
            onLikeChanged?.invoke(review.id, isLike)
        }) {
            ReviewItemAction(this, position, review, 0).invoke()
        }
    }

    /** The writer's profile, opened over the screen (not over the epub viewers). */
    fun onProfileClick(position: Int, review: ReviewListType.Review) {
        if (ActivityManager.shared.currentActivity is EpubTabletDialogActivity || ActivityManager.shared.currentActivity is ViewerMainActivity) return
        (requireActivity() as FragmentStackActivity).pushFragment(ProfileFragment(review.user?.id, review.user?.is_blocked))
    }

    /** Delete of one's own reply, asked first; the deletion runs through ReviewItemAction 6. */
    fun onDeleteClick(position: Int, review: ReviewListType.Review) {
        val isDarkMode = context?.isDarkMode() ?: false
        val dialog = CommonDialog(requireActivity())
        dialog.setTwoButtonDialog(
            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            getString(R.string.notice), getString(R.string.review_delete_confirm_message),
            getString(R.string.delete), getString(R.string.cancel), null, null, null, null,
            DialogCallback { ReviewItemAction(this, position, review, 6).invoke() }
        )
        dialog.showDialog(true)
    }
}
