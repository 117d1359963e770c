/*
 * Confirming the dialog starts a highlight request. okClick gives PostHighlightCoroutine the
 * fragment's view model, book id and the given record state, plus two callbacks: a NotifyFragment
 * and a ReaderLambda of kind 0, which can show the book-state message in dark or light mode
 * depending on flag. The coroutine runs in viewModelScope, so it ends when the view model is
 * cleared rather than with the fragment view. Text confirmation and cancel do nothing.
 */
package app.epub.viewer

import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import app.dialog.DialogCallback
import app.epub.annotation.PostHighlightCoroutine
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState

class BookStateDialogListener(
    private val fragment: EpubHotHighlightListFragment,
    private val state: EpubHotHighlightChildRecordUiState,
    private val flag: Boolean
) : DialogCallback {

    override fun okClick() {
        val viewModel = fragment.viewModel
        val notifyCallback = NotifyFragment(0, fragment, state, flag)
        val dialogCallback = ReaderLambda(flag = flag, kind = 0, target = fragment)
        val bookId = fragment.bookId
        // When shouldSkipRequest() is true, nothing is launched and the two callbacks built above
        // go unused.
        if (AppUtil.shouldSkipRequest()) {
            return
        }
        viewModel.viewModelScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, PostHighlightCoroutine(viewModel, state, bookId, notifyCallback, dialogCallback) as suspend CoroutineScope.() -> Unit)
    }

    override fun okClick(text: String?) {
    }

    override fun cancelClick() {
    }

}
