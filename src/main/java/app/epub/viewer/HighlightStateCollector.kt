package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block of the viewer's highlight state. It is left empty: the one highlight flow the tree
 * answers for this fragment, the reading-position checks (highlightEvents: coach marks, then the
 * continue-reading offer), is collected under LaunchAllCollector (FlowCollectCoroutine2); the
 * highlight lists are read by the pages (EpubViewerFragment2), and no handler of this fragment is
 * left for them.
 */
class HighlightStateCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
