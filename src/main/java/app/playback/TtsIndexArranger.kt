/*
 * Converts a TTS info index into a reading position. The index is mapped to a scroll offset, then
 * to the first tag index and the inner index at that offset. The result is logged and saved
 * through TtsHighlightUpdater.
 */
package app.playback

import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo
import kotlin.coroutines.CoroutineContext

internal class TtsIndexArranger(
    private val controller: TtsSessionHelper,
    private val ttsInfo: EpubTTSInfo,
) {
    suspend fun arrange() {
        // The inner index is searched within the tag found at the same offset, so these lookups
        // must run in this order.
        val layoutScrollOffset = controller.extractor.getScrollOffset(ttsInfo.index)
        val tagIndex = controller.extractor.findFirstElementIndexInOffset(layoutScrollOffset)
        val innerIndex =
            controller.extractor.findFirstElementInnerIndexInOffset(
                layoutScrollOffset,
                tagIndex,
            )
        AppLogger.log("arrange tagIndex ==> $tagIndex, innerIndex ===> $innerIndex")
        // The history save runs on Dispatchers.Default, and arrange suspends until it finishes.
        withContext(Dispatchers.Default) {
            TtsHighlightUpdater(controller, tagIndex, innerIndex).update()
        }
    }

    /** Runs [arrange] as a child of [scope] on [context]; the TTS info collector starts one per position. */
    fun launchIn(scope: CoroutineScope, context: CoroutineContext): Job = scope.launch(context) { arrange() }
}
