/*
 * Turns one entry of the manager's TTS list into a wav file. Under the manager's mutex it marks
 * the entry at index as Writing with no path and notifies on the main thread. It then synthesises
 * outside the lock, and under the mutex again stores Prepared with the file path and reports it
 * with the prepared flag. Each update is skipped when the list holds index or fewer entries.
 */
package app.playback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.player.epub.HotHighlightTTSManager
import kr.co.quasanex.youngkangapp.tts.model.OnnxFileState
import kr.co.quasanex.youngkangapp.tts.model.OnnxTTS

class TtsSynthesisJob(
    private val manager: HotHighlightTTSManager,
    private val tts: OnnxTTS,
    private val index: Int,
    private val prepared: Boolean
) {
    suspend fun run() {
        // Mark the entry as being written before synthesis starts
        manager.mutex.withLock {
            if (manager.ttsList.size > index) {
                manager.ttsList[index] = manager.ttsList[index].copy(
                    state = OnnxFileState.Writing,
                    filePath = null
                )
                withContext(Dispatchers.Main) {
                    manager.onTtsStateChanged(index)
                }
            }
        }

        // The mutex is not held here, so synthesis does not block other list updates. voiceType
        // must be set before run, and the file name joins filePrefix with the entry's own info
        // index.
        val sourceString = manager.onnx.processToWav(
            tts.info.text,
            manager.voiceType!!,
            "${manager.filePrefix}_${tts.info.index}.wav"
        )

        // Store the synthesized file path once the wav is ready
        manager.mutex.withLock {
            if (manager.ttsList.size > index) {
                manager.ttsList[index] = manager.ttsList[index].copy(
                    state = OnnxFileState.Prepared,
                    filePath = sourceString?.absolutePath
                )
                withContext(Dispatchers.Main) {
                    manager.onTtsPrepared(index, prepared)
                }
            }
        }
    }
}
