/*
 * Collects the brightness-gesture setting flow and hands each value to an UpDownGestureCollector;
 * collectLatest cancels a handler that is still running when a newer value arrives.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class BrightnessGestureCollector(private val owner: EpubViewerFragment2) {
    suspend fun run() {
        val controlBrightnessGesture = owner.bookViewModel.settings.controlBrightnessGesture
        controlBrightnessGesture.collectLatest(UpDownGestureCollector(owner, null) as suspend (Any?) -> Unit)
    }
}
