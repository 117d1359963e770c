package review.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import app.databinding.FormBinding
import app.databinding.FormLayoutBinding
import app.detail4.ReviewPagerViewModel
import app.navigation.BlurBottomSheetDialog
import java.text.BreakIterator
import java.util.Locale
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.Review
import app.dialog.CommonDialog

/**
 * Bottom sheet that writes a review on content (isClip) or on a clip, or edits the review reviewId
 * when isUpdate is set. onEditFinished gets the edited review (or the one found deleted),
 * onWritten the new review and onRemove the review deleted from here.
 */
class ReviewEditDialog(
    private val reviewId: Long = -1,
    private val contentId: Long,
    private val position: Int = -1,
    private val isClip: Boolean,
    private val isUpdate: Boolean = false,
    onEditFinished: ((Review) -> Unit)? = null,
    private val onWritten: ((Review) -> Unit)? = null,
    onRemove: ((Review) -> Unit)? = null
) : BlurBottomSheetDialog(R.layout.fragment_detail_review_leave) {

    @JvmField
    val onSaveCallback: ((Review) -> Unit)? = onEditFinished
    val onDeleteCallback: ((Review) -> Unit)? = onRemove

    val viewModel: ReviewPagerViewModel by viewModels()

    override fun isFullWidth(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model names the review being edited startTime and the content or clip written
        // on endTime; hasMore picks the content endpoints and isRefreshing the update path.
        with(viewModel) {
            startTime = reviewId
            endTime = contentId
            hasMore = isClip
            isRefreshing = isUpdate
            meta.observe(viewLifecycleOwner) { ReviewActionHandler(this@ReviewEditDialog, 1).invoke(it) }
            review.observe(viewLifecycleOwner) { ReviewActionHandler(this@ReviewEditDialog, 2).invoke(it) }
            status.observe(viewLifecycleOwner) {
                val isDarkMode = context?.isDarkMode() ?: false
                onWritten?.invoke(it as Review)
                WelaaaSnackBar.make(R.string.review_written_message)
                    .show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
                dismiss()
            }
            loadMeta()
            if (isUpdate) loadReview()
        }

        // The review form (fragment_detail_review_leave) binds as FormLayoutBinding.
        val binding = binding as FormLayoutBinding
        binding.inputField.addTextChangedListener(ContentLengthWatcher(this, BreakIterator.getCharacterInstance(Locale.ROOT)))
        binding.constraintLayoutTooltip.isGone = !Pref.isSpoilerTooltip
        binding.viewTooltipClose.setOnClickListener(ReviewClickListener(this, 0))
        binding.confirmButton.setOnClickListener(ReviewClickListener(this, 1))
    }

    /** Sends the form: an update of the review being edited or a new review. */
    fun confirmSave() {
        ReviewActionHandler(this, 0).invoke(null)
    }

    /** An empty form closes at once; typed text is only dropped after the user confirms. */
    fun handleBackPress() {
        if ((binding as FormLayoutBinding).inputField.text.isEmpty()) {
            dismiss()
        } else {
            showExitConfirm()
        }
    }

    fun showExitConfirm() {
        val isDarkMode = context?.isDarkMode() ?: false
        val dialog = CommonDialog(requireActivity())
        dialog.showDetailedDialog(
            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            title = getString(R.string.common_title),
            message = getString(R.string.reviewExitMessage),
            btnOkTitle = getString(R.string.common_ok),
            btnCancelTitle = getString(R.string.common_cancel),
            onDialogCallback = { dismiss() }
        )
        dialog.showDialog(true)
    }

    /**
     * The detail screen's "write a review" sheet for [itemData]: a new content review; once it is
     * written the screen reloads its reviews (ActionInvoker kind 10).
     */
    constructor(
        parent: kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment,
        itemData: kr.co.quasanex.youngkangapp.connection.request.APIDetailContent.DetailData,
        contentType: Common.ContentType
    ) : this(contentId = itemData.id.toLong(), isClip = true, onWritten = { app.detail.ActionInvoker(parent, 10).invoke() })
}
