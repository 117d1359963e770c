/*
 * Routes a view click to one of many small actions, picked by the integer `kind` and applied to
 * the single `target` captured at construction. Each branch casts `target` to the type that kind
 * expects, so the kind and the target must be paired correctly: a mismatched target throws
 * ClassCastException at click time, and a kind with no branch does nothing. Most branches dismiss
 * a sheet or dialog or forward to a callback that the target holds. The review and memo branches
 * also read input, update a view model and, for reviews, log an analytics event.
 */
package app.ui.actions

import android.view.View

import app.home.adapter.MultiTypeAdapter

import app.dialog.CommonDialog
import app.dialog.DialogCallback

import app.detail2.FooterViewHolder
import app.detail2.ReviewAdapter
import app.detail3.CancelSheetFragment
import app.detail3.ConfirmSheetFragment
import app.detail3.HelpSheetFragment
import app.detail3.MoreSheetFragment
import app.detail3.ContentDetailFragment
import app.detail3.PurchaseBarFragment

import account.SettingsToggleHandler
import account.SettingsFragment
import account.ThemeModeDialog

import app.myactivity.UserActivityAdapter

import app.badge.ContentBottomSheet
import app.badge.MemoEditDialog

import app.epub.viewer.EpubRepositoryHolder

import app.databinding.ProfileEditBinding as MemoEditBinding

import app.imagescale.ImageZoomDialog

import review.ui.DetailReviewFragment
import review.ui.ReviewEditDialog

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil.DialogClickListener
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil.DialogClickListener as `Common$serverSelectViewSetting$1$alert$1$4`
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

// Click listener whose action is chosen by `kind`, applied to the captured `target`.
class ClickActionDispatcher constructor(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Cancel runs first, then the shared dialog closes; the `?.` makes the dismiss a no-op
            // when no dialog is held.
            4 -> {
                (target as DialogCallback).cancelClick()
                CommonDialog.dialog?.dismiss()
            }
            // Same cancel-then-dismiss order as kind 4, for a DialogClickListener target.
            5 -> {
                (target as DialogClickListener).cancelClick()
                CommonDialog.dialog?.dismiss()
            }
            6 -> {
                (target as DialogClickListener).cancelClick()
                CommonDialog.dialog?.dismiss()
            }
            9 -> (target as FooterViewHolder).fragment?.openSaveToListDialog()
            // Passes -1 rather than a real position; with a null listener the click does nothing.
            10 -> (target as ReviewAdapter).listener?.onReviewRemoved(-1)
            // The adapter's handler is cast to a no-argument function before it is called, so a
            // handler of any other shape throws here.
            11 -> ((target as MultiTypeAdapter).actionHandler as () -> Unit).invoke()
            12 -> (target as ConfirmSheetFragment).dismiss()
            13 -> (target as CancelSheetFragment).dismiss()
            14 -> (target as HelpSheetFragment).dismiss()
            15 -> (target as ContentDetailFragment).dismiss()
            16 -> (target as MoreSheetFragment).dismiss()
            17 -> (target as PurchaseBarFragment).dismiss()
            18 -> {
                val fragment = target as DetailReviewFragment
                val clipId = fragment.viewModel.clipId
                val isClip = fragment.viewModel.offline
                // Opens the write dialog in the fragment's child manager; the fragment's
                // writeCallback is handed over to run when a review is written.
                ReviewEditDialog(-1L, clipId, 0, isClip, onWritten = fragment::writeCallback)
                    .show(fragment.childFragmentManager, "dialog_detail_review_write")
                val content = fragment.content
                // A null content falls back to an empty DetailData, so the property map can still
                // be built and the event still logged.
                val contentsProperties = TrackingLogic.getContentsProperties(
                    content ?: APIDetailContent.DetailData(),
                )
                // The event name depends on the book type: EBOOK gets the e_ variant, and any
                // other type or a null content gets the plain one.
                TrackingLogic.logAnalyticsLogEvent(
                    if (content?.bookType == Common.BookType.EBOOK) "Detail_e_reviewpage_write_click" else "Detail_reviewpage_write_click",
                    contentsProperties,
                    false,
                )
            }
            19 -> (target as ImageZoomDialog).dismiss()
            21 -> {
                val fragment = target as EpubRepositoryHolder
                // `binding!!` throws if the view is gone; the text is read once so the view model
                // and the callback receive the same string.
                val memo = fragment.binding!!.inputField.text.toString()
                val viewModel = fragment.viewModel
                viewModel.updateMemo(memo)
                fragment.cb_edit?.invoke(memo)
                fragment.hideKeyBoard()
                fragment.W()
            }
            23 -> {
                val fragment = target as SettingsFragment
                // Only an explicit true shows the confirm dialog; false, or a value that is still
                // null, goes straight to syncing the push agreement.
                if (fragment.viewModel.hasAnyOfflineItem.value == true) {
                    fragment.showConfirmDialog(SettingsToggleHandler(fragment, 5))
                } else {
                    fragment.viewModel.syncPushAgreement()
                }
            }
            24 -> (target as ThemeModeDialog).dismiss()
            25 -> (target as UserActivityAdapter).actionListener.invoke()
            26 -> (target as ContentBottomSheet).dismiss()
            28 -> {
                val dialog = target as MemoEditDialog
                // The binding is cast to the memo-edit binding type, and `!!` throws if it is not
                // set.
                val memo = (dialog.binding!! as MemoEditBinding).inputField.text.toString()
                val viewModel = dialog.viewModel.value
                viewModel.updateMemo(memo)
                dialog.onMemoSaved?.invoke(memo)
                dialog.hideKeyBoard()
                // Dismiss runs only after the memo is saved, the callback has run and the keyboard
                // is hidden.
                dialog.dismiss()
            }
        }
    }
}
