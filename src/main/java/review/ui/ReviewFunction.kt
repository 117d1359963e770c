/*
 * One callback type that serves three fragments. The public constructor used decides kind:
 * ReviewDetailFragment gives 0, DetailReviewFragment 1 and EpubViewerFragment 2. invoke casts both
 * target and argument to match that kind, so callers must pass a Review for kinds 0 and 1 and a
 * ViewerLayoutBinding for kind 2. Kind 0 announces a sent reply and replaces an item, kind 1
 * updates a comment, and kind 2 turns a seek bar value into a percentage shared across the viewer.
 */
package review.ui

import android.view.Gravity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.databinding.SignupFormBinding
import app.databinding.ViewerLayoutBinding
import app.dialog.CommonDialog
import app.epub.viewer.EpubViewerFragment
import viewer.TtsManager
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.Review
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.ReviewType

class ReviewFunction private constructor(
    val kind: Int,
    val progress: Int,
    val target: Fragment,
    val enabled: Boolean,
) : (Any?) -> Unit {

    /**
     * Kind 2: progress is a seek bar value, and a true enabled skips the highlight visibility
     * update.
     */
    constructor(progress: Int, target: EpubViewerFragment, enabled: Boolean) : this(2, progress, target, enabled)
    /**
     * Kind 0: progress is the adapter position to replace, and enabled picks the dark dialog mode.
     */
    constructor(target: ReviewDetailFragment, enabled: Boolean, progress: Int) : this(0, progress, target, enabled)
    /**
     * Kind 1: progress is the position to update, and enabled becomes is_spoiler.
     */
    constructor(target: DetailReviewFragment, progress: Int, enabled: Boolean) : this(1, progress, target, enabled)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val review = p1 as Review
                val fragment = target as ReviewDetailFragment
                val dialog = CommonDialog(fragment.requireActivity())
                dialog.showGravityMessage(
                    when (enabled) {
                        true -> Common.Mode.DarkMode
                        else -> Common.Mode.LightMode
                    },
                    Gravity.NO_GRAVITY,
                    fragment.getString(R.string.layout_detail_reply_send_complete_01),
                    fragment.getString(R.string.layout_detail_reply_send_complete_02),
                    fragment.getString(R.string.layout_detail_reply_send_complete_03),
                    app.action.NoOpAction(23),
                )
                dialog.showDialog(true)
                // The item is replaced only after the dialog is shown, and the lock checkbox is
                // then reset for the next reply.
                fragment.adapter?.replaceItem(progress, review)
                (fragment.binding as SignupFormBinding).agreeCheckBox.isChecked = false
            }

            1 -> {
                val review = p1 as Review
                val fragment = target as DetailReviewFragment
                // For kind 1, enabled becomes the spoiler flag (hidden) of the updated comment.
                fragment.getReviewAdapter()?.updateItem(progress, review.copy(type = ReviewType.Comment, is_spoiler = enabled))
            }

            else -> {
                val binding = p1 as ViewerLayoutBinding
                val fragment = target as EpubViewerFragment
                val watermark = binding.percentText
                val text = watermark.text
                // Progress 0 gives 0 without dividing. Otherwise, for example, progress 37 with
                // seekBar.max 200 gives ceil(3700 / 200) = ceil(18.5) = 19, and results above 100
                // are capped at 100.
                val progressPercent = when (progress) {
                    0 -> 0
                    else -> {
                        kotlin.math.ceil(
                            (
                                    100 * progress
                                    ).toDouble() / binding.seekBar.max
                        ).toInt().let { if (it > 100) 100 else it }
                    }
                }
                // Only the digits of the current label are compared. A label of "19%" parses to
                // 19, so an unchanged percentage returns before any state is touched.
                if (text.isNotEmpty() && Integer.parseInt(text.replace("\\D".toRegex(), "")) == progressPercent) {
                    return
                }

                // The same value goes to the view model, TtsManager, the label and the
                // pageInfoText flow, keeping them in step.
                fragment.viewModel.scrollPercent = progressPercent
                TtsManager.setTotalPercent(progressPercent)
                watermark.text = "$progressPercent%"
                fragment.viewModel.pageInfoText.update { "$progressPercent%" }

                // The highlight shows only from 96 percent up, with the close button visible and
                // TTS not playing. For example, 95 percent hides it.
                if (!enabled) {
                    fragment.updateHighlightVisibility(
                        progressPercent >= 96 &&
                                (fragment.binding?.closeButton?.isVisible == true) &&
                                !TtsManager.isPlaying()
                    )
                }
            }
        }
    }
}
