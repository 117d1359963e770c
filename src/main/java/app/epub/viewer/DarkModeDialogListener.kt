/*
 * Confirming the dialog deletes the bookmark whose id the notes list's view model holds in
 * bookmarkId, then shows a deletion snackbar in dark or light style from darkMode.
 */
package app.epub.viewer

import app.dialog.DialogCallback
import app.epub.viewer.NoteListFragment as NoteDetailFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class DarkModeDialogListener(
    private val fragment: NoteDetailFragment,
    private val darkMode: Boolean
) : DialogCallback {
    override fun okClick() {
        fragment.viewModel.deleteBookmark(fragment.viewModel.bookmarkId.id)
        WelaaaSnackBar.make(R.string.note_delete)
            .show(if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
    }

    /**
     * The string confirm and cancel do nothing, so the bookmark stays.
     */
    override fun okClick(param: String) {}

    override fun cancelClick() {}
}
