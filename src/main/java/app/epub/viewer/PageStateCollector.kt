package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block of the viewer's page state: while the fragment is STARTED, the extracted pages and
 * the page label (StartReaderJobs, through StartedObserverLaunch); the scroll state's progress
 * runs under LaunchAllCollector (StateCollector).
 */
class PageStateCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.StartedObserverLaunch()
    }
}
