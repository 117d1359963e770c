package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

private suspend fun EpubViewerFragment.pageLoad(){
    // collectLatest drops an unfinished pageFinished call when a newer page event arrives.
    viewModel.highlightPageEvent.collectLatest {
        // Reorders the emitted triple so its second element comes first before passing it on.
        pageFinished(Triple(it.second, it.first, it.third))
    }
}

/** Opens the notes with (animated, tab, highlight), as onRecord takes them. */
private fun EpubViewerFragment.pageFinished(record: Triple<Boolean, String, EpubHighlight?>) =
    onRecord(record.first, record.second, record.third)

/** The notes-event collector in the launch-block form StateSyncCoroutine hands to its scope. */
class PageLoadJob(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.pageLoad()
}
