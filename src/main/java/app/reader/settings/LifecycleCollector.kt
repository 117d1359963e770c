/*
 * Runs the ContextProvider block each time the dialog reaches STARTED and cancels it when the
 * dialog drops below STARTED.
 */
package app.reader.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * STARTED 상태인 동안 반복 실행
 */
internal class LifecycleCollector(
    private val fragment: ViewerSettingsDialog,
    private val viewLifecycleOwner: ViewerSettingsDialog
) {
    suspend fun collect() {
        // Suspends until the dialog's lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, ContextProvider(viewLifecycleOwner))
    }
}
