package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block of the viewer's setting state. It is left empty: every reader setting the tree
 * applies to this fragment (css, parentheses, color set, brightness, keep-screen-on, page turning,
 * capture mode) is already collected under LaunchAllCollector, and no other setting flow has a
 * handler for this fragment in the tree.
 */
class SettingStateCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
