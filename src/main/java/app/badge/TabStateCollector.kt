/*
 * Runs the record-count observer only while the owner is at least STARTED, cancelling it on stop
 * and relaunching it on each restart, and suspends until the owner is destroyed.
 */
package app.badge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun TabStateCollector(owner: LifecycleOwner, tabSource: HighlightBookmarkFragment) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { launch { HighlightStateObserver(tabSource) } }
}
