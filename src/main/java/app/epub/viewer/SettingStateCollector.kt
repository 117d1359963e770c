package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launch block of the viewer's setting collectors (css, parentheses, color set, brightness), each a child of the scope. */
class SettingStateCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { ReaderResumeCoroutine(fragment) }
        scope.launch { ReadParenthesesCollector(fragment) }
        scope.launch { ColorSetCollector(fragment).collect(this) }
        scope.launch(block = BrightnessCollector2(fragment))
    }
}
