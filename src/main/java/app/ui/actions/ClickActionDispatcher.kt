package app.ui.actions

import android.view.View

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.braze.ui.inappmessage.views.InAppMessageModalView

import kotlinx.coroutines.flow.update

import app.dialog.ActionCallbackHolder

import app.dialog.CommonDialog
import app.dialog.DialogCallback
import app.dialog.MessageDialog
import app.dialog.NoticeDialog
import app.dialog.ReportDialog

import app.report.ReportFragment

import app.detail2.FooterViewHolder
import app.detail2.ReviewAdapter
import app.detail3.CancelSheetFragment
import app.detail3.ConfirmSheetFragment
import app.detail3.HelpSheetFragment
import app.detail3.MoreSheetFragment
import app.detail3.OptionSheetFragment
import app.detail3.PurchaseBarFragment

import account.SettingsCallback
import account.SettingsFragment
import account.ThemeModeDialog

import app.myactivity.UserActivityAdapter

import app.badge.ContentBottomSheet
import app.badge.FileAttachFragment
import app.badge.HighlightBookmarkFragment
import app.badge.MemoEditDialog

import app.note.NoteListFragment
import app.note.NoteMemoFragment

import app.popular.ReviewBottomSheet

import app.viewer.dialog.BottomInfoDialogFragment

import app.databinding.ProfileEditBinding as MemoEditBinding

import app.image.ImageZoomDialog

import review.ui.DetailReviewFragment
import review.ui.ReviewEditDialog

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil.DialogClickListener as `Common$serverSelectViewSetting$1$alert$1$3`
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
        // Each kind casts `target` to a fixed type; pairing a kind with the wrong target throws
        // ClassCastException at click time.
        when (kind) {
            0 -> DefaultInAppMessageViewWrapper.e(target as DefaultInAppMessageViewWrapper, view)
            1 -> DefaultInAppMessageModalViewFactory.a(target as DefaultInAppMessageModalViewFactory, view)
            2 -> (target as NoticeDialog).dismiss()
            3 -> (target as MessageDialog).dismiss()
            // The callback runs before the shared dialog is dismissed, so it can still read the
            // dialog's state.
            4 -> {
                (target as DialogCallback).cancelClick()
                CommonDialog.dialog?.dismiss()
            }
            5 -> {
                (target as `Common$serverSelectViewSetting$1$alert$1$3`).cancelClick()
                CommonDialog.dialog?.dismiss()
            }
            6 -> {
                (target as `Common$serverSelectViewSetting$1$alert$1$4`).cancelClick()
                CommonDialog.dialog?.dismiss()
            }
            7 -> {
                val fragment = target as ReportFragment
                // A detached fragment has no context, so title and message fall back to empty
                // strings instead of failing.
                val title = fragment.context?.getString(2131887144) ?: ""
                val message = fragment.context?.getString(2131887139) ?: ""
                val dialog = ReportDialog(title, message, Common.Mode.LightMode)
                // The confirm handler captures both the fragment and this dialog, so it is set
                // before show().
                dialog.onConfirm = io.sentry.internal.debugmeta.c_2(fragment, dialog)
                dialog.show(fragment.parentFragmentManager, "report")
            }
            8 -> InAppMessageModalView.d(target as InAppMessageModalView, view)
            9 -> (target as FooterViewHolder).fragment?.openSaveToListDialog()
            // Passes -1 rather than a real position.
            10 -> (target as ReviewAdapter).listener?.onReviewRemoved(-1)
            11 -> ((target as ActionCallbackHolder).callback as () -> Unit).invoke()
            12 -> (target as HelpSheetFragment).dismiss()
            13 -> (target as MoreSheetFragment).dismiss()
            14 -> (target as ConfirmSheetFragment).dismiss()
            15 -> (target as CancelSheetFragment).dismiss()
            16 -> (target as PurchaseBarFragment).dismiss()
            17 -> (target as OptionSheetFragment).dismiss()
            18 -> {
                val fragment = target as DetailReviewFragment
                val clipId = fragment.viewModel.mClipId
                val isClip = fragment.viewModel.isClip
                // The review dialog opens first; the analytics event is logged afterwards even
                // when content is null, using empty detail data for its properties.
                ReviewEditDialog(-1L, clipId, 0, isClip, onWritten = fragment::writeCallback)
                    .show(fragment.childFragmentManager, "dialog_detail_review_write")
                val content = fragment.content
                val contentsProperties = TrackingLogic.getContentsProperties(
                    content ?: APIDetailContent.DetailData(),
                )
                TrackingLogic.logAnalyticsLogEvent(
                    if (content?.bookType == Common.BookType.EBOOK) "Detail_e_reviewpage_write_click" else "Detail_reviewpage_write_click",
                    contentsProperties,
                    false,
                )
            }
            19 -> (target as ImageZoomDialog).dismiss()
            20 -> (target as NoteListFragment).onAddClick()
            21 -> {
                val fragment = target as NoteMemoFragment
                // Assumes the view binding is alive; a click after the view is destroyed throws on
                // the non-null assertion.
                val memo = fragment.binding!!.etMemo.text.toString()
                val viewModel = fragment.viewModel
                // The memo is saved to the view model before the edit callback sees it, then the
                // keyboard is hidden before closing.
                viewModel.updateMemo(memo)
                fragment.cb_edit?.invoke(memo)
                fragment.hideKeyBoard()
                fragment.W()
            }
            22 -> {
                val sheet = target as ReviewBottomSheet
                val listener = sheet.listener
                // Without a listener nothing changes, not even the stored type.
                if (listener != null) {
                    val state = sheet._state
                    val viewModel = (listener as BottomInfoDialogFragment).viewModel
                    // Mark only the item whose type matches the sheet's state as selected.
                    viewModel.bottomInfoList.update { items ->
                        items.map { it.copy(isSelected = it.type.name == state.type.name) }
                    }
                    // Stored after the list update so both agree on the selected type.
                    viewModel.mBottomInfoType = state.type
                }
            }
            23 -> {
                val fragment = target as SettingsFragment
                // A checked setting asks for confirmation first; an unchecked one updates at once.
                if (fragment.viewModel.isChecked.value == true) {
                    fragment.showConfirmDialog(SettingsCallback(fragment, 5))
                } else {
                    fragment.viewModel.updateSetting()
                }
            }
            24 -> (target as ThemeModeDialog).dismiss()
            25 -> (target as UserActivityAdapter).actionListener.invoke()
            26 -> (target as ContentBottomSheet).dismiss()
            27 -> (target as FileAttachFragment).fileLauncher.launch("*/*")
            28 -> {
                val dialog = target as MemoEditDialog
                // Same order as the note memo case: save, notify, hide keyboard, then dismiss.
                val memo = (dialog.binding!! as MemoEditBinding).etMemo.text.toString()
                val viewModel = dialog.viewModel
                viewModel.updateMemo(memo)
                dialog.onMemoSaved?.invoke(memo)
                dialog.hideKeyBoard()
                dialog.dismiss()
            }
            else -> {
                // Every kind not listed above, including out-of-range values, is treated as a
                // highlight-bookmark click.
                val fragment = target as HighlightBookmarkFragment
                fragment.mAddItemCallback?.invoke()
                fragment.W()
            }
        }
    }
}
