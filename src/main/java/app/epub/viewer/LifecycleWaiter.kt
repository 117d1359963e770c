/*
 * Runs collectState on the target whenever the fragment's lifecycle is at least CREATED, and stops
 * it when it falls below.
 */
package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleWaiter(
    private val fragment: EpubViewerFragment,
    private val target: EpubViewerFragment
) {
    suspend fun await() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            collectState(target)
        }
    }
}
