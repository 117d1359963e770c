/*
 * Runs a StateCollector3 for target each time fragment reaches STARTED and cancels it on stop;
 * invoke suspends until the lifecycle is destroyed.
 */
package app.epub.viewer

import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
class FragmentStartedCollector(
    private val fragment: Fragment,
    private val target: EpubViewerFragment2
) {

    suspend fun invoke() {
        val collector = StateCollector3(target, null)
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, collector as suspend CoroutineScope.() -> Unit)
    }
}
