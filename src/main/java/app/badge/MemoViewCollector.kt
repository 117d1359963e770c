package app.badge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.databinding.FormBinding3

/**
 * While [owner] is at least STARTED, puts the stored memo of the loaded highlight or bookmark into
 * the memo form; null states (nothing loaded yet) leave the form as it is.
 */
class MemoViewCollector(
    private val dialog: MemoEditDialog,
    completion: Any?,
    private val owner: MemoEditDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                dialog.viewModel.value.highlights.collectLatest {
                    if (it == null) return@collectLatest
                    showMemo(it.memo)
                }
            }
            launch {
                dialog.viewModel.value.bookmarks.collectLatest {
                    if (it == null) return@collectLatest
                    showMemo(it.memo)
                }
            }
        }
    }

    private fun showMemo(memo: String) {
        // A stored memo can be saved at once; a line break or tab alone counts as one.
        (dialog.binding as FormBinding3).actionButton.isEnabled = memo.isNotEmpty() || memo == "\n" || memo == "\t"
        dialog.setMemoText(memo)
    }
}
