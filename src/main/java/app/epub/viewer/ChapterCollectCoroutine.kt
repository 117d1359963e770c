package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest drops an unfinished handler when a new value arrives.
 */
internal suspend fun NoteListFragment.collectChapters() {
    // Each value is one reload of the highlight records for the current order and filter chips;
    // the reload moves the rows, so the row-anchored popup is closed.
    viewModel.combineHighlightFlow.collectLatest {
        prepareFilterChange()
    }
}

/** The highlight-records collector in the launch-block form the notes list's launcher starts (ViewerStateLaunchCollector). */
class ChapterCollectCoroutine(private val fragment: NoteListFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectChapters()
}
