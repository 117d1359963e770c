/*
 * Runs the LaunchSCoroutine built from collectBlock each time the fragment reaches STARTED,
 * cancels it below that, and suspends until the lifecycle is destroyed.
 */
package app.epub.viewer

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollector(private val fragment: Fragment, private val collectBlock: EpubViewerFragment2) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, LaunchSCoroutine(collectBlock, null) as suspend CoroutineScope.() -> Unit)
    }
}
