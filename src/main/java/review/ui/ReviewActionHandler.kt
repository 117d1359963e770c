/*
 * Routes review-editing events for ReviewEditDialog through one handler chosen by kind: submitting
 * the form, filling the header, loading a review to edit, finishing a delete, or confirming a
 * saved edit. Submission checks the trimmed text. It then either updates the existing review
 * through the view model or sends a new one through the content or clip write request, with a
 * loading indicator shown. The update path passes a new kind-4 handler on to ResultLambda. Each
 * branch casts fragment.binding and value to the type it expects, so a kind given the wrong
 * binding or value throws ClassCastException.
 */
package review.ui

import android.widget.TextView
import androidx.core.view.isVisible
import app.databinding.FormBinding
import app.databinding.FormLayoutBinding
import app.detail4.ReviewResultCallback as ClipReviewWriteCallback
import app.detail4.ReviewResultCallback as ContentReviewWriteCallback
import app.detail4.ResultLambda
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewClipWrite
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewContentWrite
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewBody
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.Review
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta

/**
 * One handler class serves several callbacks; kind picks the branch: 0 submits the form, 1 fills
 * the header from ReviewMeta, 2 loads a review for editing, 3 finishes a deletion, any other value
 * (the saved edit) shows a message whose close hands the review back.
 */
class ReviewActionHandler(
    private val fragment: ReviewEditDialog,
    private val kind: Int,
) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val binding = fragment.binding as FormBinding
                // Turned off before the empty check; when nothing is sent it is turned back on, so
                // the field can still be edited.
                binding.inputField.isFocusable = false

                // Trimming makes whitespace-only text count as empty: for example "   " gives
                // length 0 and nothing is sent.
                val contextText = binding.inputField.text.trim().toString()
                if (contextText.length == 0) {
                    binding.inputField.isFocusableInTouchMode = true
                    return
                }

                val isSpoiler = binding.rememberCheck.isChecked
                // isRefreshing selects editing: the existing review is updated by startTime, while
                // a new review is posted by endTime.
                if (fragment.viewModel.isRefreshing) {
                    fragment.viewModel.updateReview(
                        fragment.viewModel.startTime,
                        contextText,
                        isSpoiler,
                        ResultLambda(ReviewActionHandler(fragment, 4), 3),
                        SheetDismissAction(fragment, 0)
                    )
                } else {
                    val viewModel = fragment.viewModel
                    val dismissAction = SheetDismissAction(fragment, 1)
                    // hasMore picks the content request over the clip request; both callback
                    // aliases name the same ReviewResultCallback class, so only the request type
                    // differs.
                    if (viewModel.hasMore) {
                        APIClient.showLoading()
                        APIReviewContentWrite.Request()
                            .send(
                                viewModel.endTime,
                                ReviewBody(contextText, isSpoiler),
                                viewModel,
                                ContentReviewWriteCallback(viewModel, dismissAction)
                            )
                    } else {
                        APIClient.showLoading()
                        APIReviewClipWrite.Request()
                            .send(
                                viewModel.endTime,
                                ReviewBody(contextText, isSpoiler),
                                viewModel,
                                ClipReviewWriteCallback(viewModel, dismissAction)
                            )
                    }
                }

            }

            1 -> {
                val review = value as ReviewMeta
                val binding = fragment.binding as FormLayoutBinding
                // With hasMore, the message shows the title and titleText is hidden; otherwise the
                // message shows sub_title and titleText shows the title.
                binding.messageText.text = if (fragment.viewModel.hasMore) review.title else review.sub_title
                binding.titleText.isVisible = !fragment.viewModel.hasMore
                binding.titleText.text = review.title

                // 콘텐츠 썸네일 이미지 로드
                val iconView = binding.imageViewContentThumbnail
                // The thumbnail is loaded from cover_image_url whichever way hasMore goes.
                BindingUtils.loadUrl(iconView, review.cover_image_url)

            }
            // 수정
            2 -> {
                // 수정 모드
                val review = value as Review
                val context = fragment.context
                val isDarkMode = context?.isDarkMode() ?: false

                // 이미 삭제된 리뷰인지 확인
                if (review.is_deleted == true) {
                    // is_deleted is nullable, so only an explicit true blocks editing; the
                    // dialog's OK hands the review to onSaveCallback and closes the sheet, and the
                    // return leaves the form unfilled.
                    val dialog = CommonDialog(fragment.requireActivity())
                    dialog.showGravityMessage(
                        if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                        title = fragment.getString(R.string.common_title),
                        message = fragment.getString(R.string.exception_cannot_edit_deleted_review),
                        btnText = fragment.getString(R.string.common_close),
                        onDialogCallback = ReviewDeleteConfirmListener(
                            fragment,
                            review
                        )
                    )
                    dialog.show(cancelable = true)
                    return
                }

                val binding = fragment.binding as FormBinding
                binding.inputField.setText(review.content, TextView.BufferType.EDITABLE)

                // A null spoiler flag is shown unchecked.
                val isSpoiler = review.is_spoiler ?: false
                binding.rememberCheck.isChecked = isSpoiler
            }

            3 -> {
                val review = value as Review?
                val context = fragment.context
                val isDarkMode = context?.isDarkMode() ?: false

                // The safe call skips its argument when onDeleteCallback is null, so review!!
                // throws only when a delete callback is set and value is null.
                fragment.onDeleteCallback?.invoke(review!!)

                // 스낵바 메시지 표시
                WelaaaSnackBar
                    .make(R.string.success_review_deletion)
                    .show(
                        if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
                    )

                // 다이얼 로그 닫기
                fragment.dismiss()
            }

            else -> {
                val review = value as Review
                val context = fragment.context
                val isDarkMode = context?.isDarkMode() ?: false

                // requireActivity throws if the fragment is no longer attached to an activity; a
                // null context above falls back to light mode.
                val dialog = CommonDialog(fragment.requireActivity())
                dialog.showGravityMessage(
                    if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                    title = fragment.getString(R.string.common_title),
                    message = fragment.getString(R.string.dialog_delete_title),
                    btnText = fragment.getString(R.string.common_close),
                    onDialogCallback = LifecycleAction(fragment, review)
                )
                dialog.show(cancelable = true)
            }
        }
    }

}
