package app.epub.viewer

import androidx.lifecycle.viewModelScope
import app.dialog.DialogCallback
import app.epub.annotation.DeleteHighlightCoroutine
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class DeleteConfirmClickListener(
    val fragment: NoteListFragment,
    val darkMode: Boolean,
) : DialogCallback {
    override fun cancelClick() {}

    override fun okClick() {
        with(fragment.viewModel) {
            val highlightId = highlightRecordState.id
            // loadRecordCount runs after the delete finishes, so it sees the new count.
            viewModelScope.launch {
                DeleteHighlightCoroutine(this@with, highlightId)()
                loadRecordCount()
                // The success snackbar is shown once the delete has finished.
                WelaaaSnackBar.make(R.string.str_note_remove_success_message).show(
                    if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                )
            }
        }
    }

    override fun okClick(value: String) {}
}
