package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launch block of the book contents; the pub box collection that restores the reading progress (PubBoxCollector) runs under LaunchAllCollector. */
class ContentsStateCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?, private val owner: EpubViewerFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
