package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launch block that applies each bookmark state of the view model to the bookmark button. */
class BookmarkStateCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?, private val owner: EpubViewerFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewModel.bookmarkState.collect { owner.withBinding(BookmarkStateApplier(it, true, fragment)) }
    }
}
