package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launch block of the bookmark button's taps (collectViewerState); the bookmark state itself reaches the button under LaunchAllCollector (ViewStateCollector). */
class BookmarkStateCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?, private val owner: EpubViewerFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.collectViewerState()
    }
}
