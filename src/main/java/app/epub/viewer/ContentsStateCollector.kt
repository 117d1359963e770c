package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launch block of the book contents (pub box) collection, which restores the reading progress. */
class ContentsStateCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?, private val owner: EpubViewerFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PubBoxCollector(owner).run()
    }
}
