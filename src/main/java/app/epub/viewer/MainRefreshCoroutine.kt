package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launch block (on the main thread) that switches the viewer to listening mode, as [DelayedInitTask] does. */
class MainRefreshCoroutine(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DelayedInitTask(fragment).invoke()
    }
}
