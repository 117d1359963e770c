/*
 * Waits ten seconds, then runs a PostReaderAction for the given EpubViewerFragment on the main
 * dispatcher and suspends until it finishes.
 */
package app.epub.viewer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayedViewerCoroutine(target: EpubViewerFragment) {
    delay(10000L)
    withContext(Dispatchers.Main, PostReaderAction(target, null) as suspend CoroutineScope.() -> Any?)
}
