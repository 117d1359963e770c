/*
 * On confirm, starts a clip update for the current book in the view model scope and shows a
 * memo-removed snackbar themed by darkMode.
 */
package app.epub.viewer

import androidx.lifecycle.viewModelScope
import app.dialog.DialogCallback
import app.epub.annotation.UpdateHighlightClipCoroutine
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class RemoveConfirmClickListener(
    val fragment: NoteListFragment,
    val darkMode: Boolean,
) : DialogCallback {
    /**
     * Cancel does nothing.
     */
    override fun cancelClick() {}

    override fun okClick() {
        with(fragment.viewModel) {
            val bookId = epubManager.bookId
            // The snackbar below does not wait for this launched work; it appears immediately.
            viewModelScope.launch { UpdateHighlightClipCoroutine(this@with, bookId) }
            WelaaaSnackBar.make(R.string.str_memo_remove_success_message).show(
                if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            )
        }
    }

    override fun okClick(value: String) {}
}
