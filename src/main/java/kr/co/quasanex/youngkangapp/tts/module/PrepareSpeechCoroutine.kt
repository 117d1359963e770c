/*
 * Generates one sentence's WAV file under the module's mutex. It writes only when the module's
 * current index is in targetTTSBackupIndices and slot index is still Empty. The slot is marked
 * Writing before synthesis, and the resulting path goes to onFilePrepared on the main thread.
 */
package kr.co.quasanex.youngkangapp.tts.module

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.welaaa.voice.onnx.WelaaaOnnx
import kr.co.quasanex.welaaa.voice.onnx.replaceGwalho
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.tts.model.OnnxFileState
import kr.co.quasanex.youngkangapp.tts.model.OnnxTTS

internal suspend fun prepareSpeech(ttsModule: WelaaaAITTSModule, targetTTSBackupIndices: List<Int>, index: Int, cacheFile: String) {
    // The lock is taken before try, so the finally unlock runs only once the mutex is held; other
    // prepare calls wait here in turn.
    ttsModule.mutex.lock()

    try {
        // If playback has moved outside the requested indices, nothing is written; this early
        // return still unlocks in finally.
        if(!targetTTSBackupIndices.contains(ttsModule._ttsCurrentIndex))
            return

        ttsModule.ttsArray[index].apply {
            if (state is OnnxFileState.Empty) {
                // 이제 쓰기 유무를 체크했으니
                // 쓰기 상태로 변경
                ttsModule.changeStateTTS(index, TtsActionLambda(1) as (OnnxTTS) -> OnnxTTS)

                try {
                    // 준비합시다.
                    val file = WelaaaOnnx.processToWav(info.text.replaceGwalho(EpubSettingManager.instance.readParentheses.value), ttsModule.currentVoiceType, "${cacheFile}_${index}.wav")

                    withContext(Dispatchers.Main) {
                        // 상태 변경
                        ttsModule.onFilePrepared(copy(state = OnnxFileState.Prepared, filePath = file?.absolutePath), index)
                    }
                } catch (e: Exception) {
                    ttsModule.sendErrorMessage(e.stackTraceToString())
                }
            }
        }
    } finally {
        ttsModule.mutex.unlock()
    }
}
