/*
 * Runs the StartReaderJobs block each time the lifecycle reaches STARTED and cancels it when it
 * drops below.
 */
package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun EpubViewerFragment.StartedObserverLaunch() {
    repeatOnLifecycle(Lifecycle.State.STARTED, StartReaderJobs(this, null) as suspend CoroutineScope.() -> Unit)
}
