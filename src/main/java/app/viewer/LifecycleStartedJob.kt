package app.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs observeCoroutine each time the lifecycle reaches STARTED and cancels it when the lifecycle
 * drops below STARTED.
 */
suspend fun PdfViewerFragment.lifecycleStartedJob() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeCoroutine()
    }
}
