/*
 * Feeds each emitted item list into the dialog's adapter while the lifecycle is at least CREATED.
 */
package app.viewer.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun BottomInfoDialogFragment.collectViewModelState() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
            // collectLatest cancels a pending submit when a newer list arrives.
            viewModel.items.collectLatest { listAdapter.submitList(it) }
        }
    }
}
