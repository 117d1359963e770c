/*
 * Runs TtsActionHandleCoroutine for target whenever this fragment reaches STARTED, and cancels it
 * when the fragment stops.
 */
package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun EpubViewerFragment.collectLifecycleTts(target: EpubViewerFragment) {
    repeatOnLifecycle(Lifecycle.State.STARTED, TtsActionHandleCoroutine(target, null))
}
