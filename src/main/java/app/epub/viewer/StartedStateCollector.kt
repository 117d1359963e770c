/*
 * Runs the LoadCollector block while the lifecycle is at least STARTED, with a fresh run after
 * every restart.
 */
package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * STARTED 상태에서 실행되는 런처들
 */
suspend fun EpubViewerFragment.StartedStateCollector() {

    repeatOnLifecycle(Lifecycle.State.STARTED, LoadCollector(this, null) as suspend CoroutineScope.() -> Unit)

}
