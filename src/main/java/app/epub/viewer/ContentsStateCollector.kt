package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block of the book contents. It is left empty: the contents flow (the pub box, which
 * restores the reading progress) is collected under LaunchAllCollector (PubBoxCollector), the
 * contents list by the contents sheet (ChapterListLauncher) and the current and pending links by
 * ReaderChapterLoader and ObserveViewModelCoroutine; nothing in the tree is left for it.
 */
class ContentsStateCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?, private val owner: EpubViewerFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
