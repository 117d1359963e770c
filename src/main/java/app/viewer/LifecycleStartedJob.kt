package app.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs observeCoroutine each time the lifecycle reaches STARTED and cancels it when the lifecycle
 * drops below STARTED.
 */
suspend fun PdfViewerFragment.lifecycleStartedJob() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeCoroutine()
    }
}

/** The block run while STARTED (ObserveCoroutine's body): the next-book collection, launched in this scope. */
private suspend fun PdfViewerFragment.observeCoroutine() = coroutineScope {
    (ObserveCoroutine(this@observeCoroutine, null) as suspend CoroutineScope.() -> Unit).invoke(this)
}
