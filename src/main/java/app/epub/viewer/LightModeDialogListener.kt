/*
 * Confirming the dialog deletes the highlight whose id the notes list's view model holds in
 * bookmarkId, then shows a highlight-deleted snackbar in dark or light style from darkMode.
 */
package app.epub.viewer

import app.dialog.DialogCallback
import app.epub.viewer.NoteListFragment as NoteDetailFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class LightModeDialogListener(
    private val fragment: NoteDetailFragment,
    private val darkMode: Boolean
) : DialogCallback {
    override fun okClick() {
        fragment.viewModel.deleteHighlight(fragment.viewModel.bookmarkId.id)
        WelaaaSnackBar.make(R.string.note_highlight_delete)
            .show(if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
    }

    /**
     * The string confirm and cancel do nothing, so the highlight stays.
     */
    override fun okClick(param: String) {}

    override fun cancelClick() {}
}
