/*
 * Opens the sleep timer dialog from the sleepTimer LiveData, read as a flow, while a timer runs
 * and the dialog is hidden.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import epub.SleepTimerState
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

suspend fun PdfMainFragment.observeSleepTimer() = pdfViewerViewModel.sleepTimer.asFlow()
    .collectLatest { state ->
        when (state) {
            is SleepTimerState.Off -> Unit
            is SleepTimerState.Running -> {
                // A remaining count of exactly 6 minutes never opens the dialog.
                if (!timerDialog.isVisible && state.remainingMinutes != 6L) {
                    // These guards stop when the fragment is detached, the activity is destroyed,
                    // or the fragment manager has saved state, since show() commits a transaction.
                    context ?: return@collectLatest
                    if (activity?.isDestroyed == true) return@collectLatest
                    if (parentFragmentManager.isStateSaved) return@collectLatest
                    (activity as? WelaaaBaseActivity)?.showSystemBar()
                    // The system bar is shown first only when the host is a WelaaaBaseActivity.
                    timerDialog.show(parentFragmentManager, "epub_timer_dialog")
                }
            }
        }
    }
