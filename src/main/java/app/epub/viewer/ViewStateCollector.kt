package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launch block (LaunchAllCollector) that applies each bookmark state of the view model to the bookmark button. */
class ViewStateCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.bookmarkState.collect { fragment.withBinding(BookmarkStateApplier(it, true, fragment)) }
    }
}
