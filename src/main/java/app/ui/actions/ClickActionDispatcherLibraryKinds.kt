package app.ui.actions

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.braze.ui.inappmessage.views.InAppMessageModalView
import kotlinx.coroutines.flow.update
import app.dialog.MessageDialog
import app.dialog.NoticeDialog
import app.dialog.ReportDialog
import app.report.ReportFragment
import app.badge.FileAttachFragment
import app.popular.ReviewBottomSheet
import app.viewer.dialog.BottomInfoDialogFragment
import kr.co.quasanex.youngkangapp.common.Common
import app.badge.HighlightBookmarkFragment
import app.note.NoteListFragment
import android.view.View

/**
 * The library kinds of ClickActionDispatcher (Braze in-app message views) and the kinds of screens the
 * tree lacks (notice/message/report dialogs, review sheet, file attach, another version's note list and
 * highlight-bookmark add button) that no live code constructs,
 * moved out so the app kinds compile.
 */
class ClickActionDispatcherLibraryKinds constructor(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> DefaultInAppMessageViewWrapper.e(target as DefaultInAppMessageViewWrapper, view)
            1 -> DefaultInAppMessageModalViewFactory.a(target as DefaultInAppMessageModalViewFactory, view)
            2 -> (target as NoticeDialog).dismiss()
            3 -> (target as MessageDialog).dismiss()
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
            20 -> (target as NoteListFragment).onAddClick()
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
            27 -> (target as FileAttachFragment).fileLauncher.launch("*/*")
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
