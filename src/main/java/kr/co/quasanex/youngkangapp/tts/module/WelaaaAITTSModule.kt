/*
 * Turns each sentence of the current list into a WAV file on a background coroutine scope and
 * plays the file at the current index. onSpeak builds ttsArray from the base list when it is
 * empty, queues the current and next two sentences for synthesis, plays the current one if it is
 * already Prepared, and deletes the previous sentence's file. Synthesis jobs share ttsArray under
 * mutex, and onFilePrepared stores each result and starts playback when the finished index is
 * current and the player is idle. startSession opens the ONNX session; release closes it and
 * cancels the scope, after which no new synthesis runs.
 */
package kr.co.quasanex.youngkangapp.tts.module

import android.content.Context
import android.util.Log
import app.util.AppUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.concurrent.CancellationException
import kr.co.quasanex.welaaa.voice.onnx.TTSDataSet
import kr.co.quasanex.welaaa.voice.onnx.WelaaaOnnx
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.EReaderDetector
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILogAnalytics
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo
import kr.co.quasanex.youngkangapp.tts.listener.OnTTSPlayStateListener
import kr.co.quasanex.youngkangapp.tts.model.OnnxFileState
import kr.co.quasanex.youngkangapp.tts.model.OnnxTTS
import kr.co.quasanex.youngkangapp.tts.player.WelaaaAITTSPlayerAdapter
import playback.PlaybackController

class WelaaaAITTSModule(private val context: Context = WelaaaApplication.appContext): BaseTTSModule(context) {
    /**
     * Starts at the first configured model; setVoiceType falls back to the same entry.
     */
    var currentVoiceType : TTSDataSet.VoiceType = Common.ttsModels()[0]
    private val handler = CoroutineExceptionHandler { _, exception ->
        Log.e("arange", "exception: $exception")
    }
    /**
     * SupervisorJob lets one failed synthesis job end without cancelling the others, and the
     * handler logs what escapes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + handler + CoroutineName("Onnx Manager Coroutine Scope"))
    private val playerAdapter: WelaaaAITTSPlayerAdapter by lazy { WelaaaAITTSPlayerAdapter(context) }
    /**
     * True from onSpeak until onStop; a file that finishes while it is false is stored but not
     * played.
     */
    private var isActivate = false
    var ttsArray: Array<OnnxTTS> = arrayOf()
    /**
     * Prefix for output files, so prefix "book" with index 3 writes "book_3.wav".
     */
    @JvmField var fileName: String = ""
    val mutex: Mutex = Mutex()

    private fun setTTSList(list: List<EpubTTSInfo>) {
        // One entry per sentence, all Empty with no path, so indexes match the list passed to
        // speak.
        ttsArray = Array(list.size) { index -> OnnxTTS(state = OnnxFileState.Empty, filePath = null, info = list[index])}
    }

    fun changeStateTTS(index : Int, change: (OnnxTTS) -> OnnxTTS) {
        // Out-of-range indexes are ignored, as with index -1 when onSpeak runs at index 0.
        if (index in ttsArray.indices) ttsArray[index] = change(ttsArray[index])
    }
    private fun clearTTSArray() {
        ttsArray = arrayOf()
    }

    override fun onSpeak() {
        if (ttsArray.isEmpty()) setTTSList(_ttsCurrentList)
        isActivate = true
        // preparedFiles stops at the first index past the end, so with 5 sentences and index 4
        // only sentence 4 is queued.
        preparedFiles(fileName, listOf(_ttsCurrentIndex, _ttsCurrentIndex+1, _ttsCurrentIndex+2) )
        internalPlay(ttsArray.getOrNull(_ttsCurrentIndex), isActivate)

        // The previous sentence is deleted and reset to Empty, so moving back to it synthesizes it
        // again.
        deleteFile(ttsArray.getOrNull(_ttsCurrentIndex - 1))
        changeStateTTS(_ttsCurrentIndex -1){ it.copy(state = OnnxFileState.Empty) }
    }

    private fun deleteFile(tts: OnnxTTS?) {
        // Returns without deleting when the entry or its path is null.
        File(tts?.filePath ?: return).delete()
    }

    @OptIn(InternalCoroutinesApi::class)
    private fun preparedFiles(fileName : String, indexes : List<Int>) {
        // Each index gets its own coroutine, but the mutex lets only one of them synthesize at a
        // time.
        indexes.forEach { index ->
            if (index < ttsArray.size) {
                scope.launch(Dispatchers.IO) {
                    mutex.withLock {
                        // A job cancelled while waiting for the lock, for example by setVoiceType,
                        // skips synthesis.
                        if (!isActive) return@withLock
                        // Synthesis starts only when no entry anywhere is Writing.
                        if (ttsArray.all { it.state !is OnnxFileState.Writing }) {
                            // Marked Writing before the blocking call, so other jobs see the slot
                            // as taken.
                            ttsArray[index] = ttsArray[index].copy(state = OnnxFileState.Writing)
                            if (index<ttsArray.size)
                                // Files of 200 bytes or less are marked Error, treating them as
                                // not holding usable audio.
                                WelaaaOnnx.processToWav(ttsArray[index].info.text, currentVoiceType, "${fileName}_${index}.wav")?.let { file ->
                                    if(file.length()>200) onFilePrepared(ttsArray[index].copy(state = OnnxFileState.Prepared, filePath = file.absolutePath), index)
                                    else {
                                        // The path is kept on Error so the file can still be found
                                        // and deleted.
                                        onFilePrepared(ttsArray[index].copy(state = OnnxFileState.Error, filePath = file.absolutePath), index)
                                        sendErrorMessage("audioFileError : path : ${file.absolutePath} | length: ${file.length()} , voiceType: $currentVoiceType")
                                    }
                                }
                        } else {
                            indexes.mapNotNull { index ->
                                if (index<ttsArray.size)
                                    ttsArray[index].run { state to index }.takeIf { it.first is OnnxFileState.Empty }
                                else null
                            }.takeIf { it.isEmpty() }?.forEach { state ->
                                coroutineContext.job.cancel()
                            }
                        }
                    }
                }.invokeOnCompletion(onCancelling = false, invokeImmediately = true) { throwable ->
                    if (throwable is CancellationException) deleteFile(ttsArray[index])
                }
            } else return
        }
    }

    /**
     * Offline, the request is built but never sent; on success the response is ignored, and on
     * failure the callback returns true.
     */
    fun sendErrorMessage(message: String) {
        var apiLogAnalytics = APILogAnalytics.Request()
        apiLogAnalytics.message = message
        if (AppUtil.isOfflineMode()) return
        apiLogAnalytics.send(PlaybackController.instance, object : APIClient.Result<APILogAnalytics.LogResponse> {
            override fun onSuccess(itemCount: Int, response: APILogAnalytics.LogResponse?) { }
            override fun onFailure(code: Int, message: String): Boolean {
                return true
            }
        })
    }

    /**
     * Plays only a Prepared entry whose file still exists and only while active; every other state
     * waits for onFilePrepared to call again.
     */
    private fun internalPlay(currentTarget: OnnxTTS?, isActivate: Boolean) {
        when (currentTarget?.state) {
            is OnnxFileState.Prepared -> {
                val file = File(currentTarget.filePath)
                // A missing file reports state code 4 to the player adapter instead of playing.
                if(!file.exists()) playerAdapter.onPlaybackStateChanged(4)
                else if(isActivate) { playerAdapter.play(currentTarget.filePath ?: "") }
            }
            is OnnxFileState.Empty, OnnxFileState.Writing, OnnxFileState.Error -> {}
            null -> {}
        }
    }

    fun onFilePrepared(onnxTTS: OnnxTTS, index: Int) {
        if(index >= ttsArray.size) return
        // Guarded by this object's monitor rather than the coroutine mutex that synthesis jobs
        // hold.
        synchronized(this) {
            ttsArray[index] = onnxTTS
            // Files finished ahead of the current index are only stored, and play once onSpeak
            // reaches their index.
            if (_ttsCurrentIndex == index && !playerAdapter.isPlaying()) {
                internalPlay(onnxTTS, isActivate)
            }
        }
    }
    override fun onStop() { isActivate = false; playerAdapter.stop() }

    /**
     * The listener is detached first, then the player stops and is released, files and entries are
     * cleared, the session is closed and the scope is cancelled so pending synthesis ends.
     */
    override fun release() {
        playerAdapter.setOnPlayStateListener(null)
        playerAdapter.stop()
        playerAdapter.release()
        deleteAllFiles()
        clearTTSArray()
        endSession()
        scope.cancel()
    }

    override fun setTTSPlayStateListener(listener: OnTTSPlayStateListener?) {
        playerAdapter.setOnPlayStateListener(listener)
    }

    fun endSession() {
        Log.d("arange", "endSession!!")
        WelaaaOnnx.closeSession()
    }

    /**
     * Keeps the session and scope, so synthesis can start again after the next onSpeak.
     */
    override fun clear() {
        deleteAllFiles()
        clearTTSArray()
    }

    /**
     * Deletes only the last entry's file and drops the array, so the next onSpeak rebuilds it from
     * the stored list.
     */
    override fun onPageMove(page : Int) {
        deleteFile(ttsArray.getOrNull(ttsArray.size-1))
        clearTTSArray()
    }

    override fun setSpeechRate(rate: Float) { playerAdapter.setSpeechRate(rate) }

    fun setFileName(fileName: String) {
        this.fileName = fileName
    }

    /**
     * Skipped on e-reader devices, leaving no session open.
     */
    fun startSession(mergedPath: String = "${context.filesDir.parent}/welaaaResources/ort/wl_multi_merged.ort" ){
        if (EReaderDetector.isEReader()) return

        val encFile = File("${context.filesDir.parent}/welaaaResources/resource_meta.enc")
        // A missing meta file has length 0, so it is reported and the default session is started
        // instead.
        if (encFile.length() < 10) {
            sendErrorMessage("encFile is not exist")
            WelaaaOnnx.startDefaultSession(WelaaaApplication.appContext) // Fallback-Default Session
        } else {
            WelaaaOnnx.startSession(
                WelaaaApplication.appContext,
                "${context.filesDir.parent}/welaaaResources",
                mergedPath
            )
        }
    }

    fun setVoiceType(voiceType: TTSDataSet.VoiceType?) {
        // Does nothing when the voice is unchanged, so existing files and jobs survive.
        if (currentVoiceType != voiceType) {
            val mainTitle = Common.mainTitleData
            // A null voice, or one named in the main title's inactive list, falls back to the
            // first model.
            currentVoiceType =
                if (mainTitle!=null && mainTitle.ttsInactiveList!=null && mainTitle.ttsInactiveList!!.isNotEmpty() &&
                    mainTitle.ttsInactiveList!!.contains(voiceType?.name ?: "")) Common.ttsModels()[0]
                else voiceType ?: Common.ttsModels()[0]
            deleteAllFiles()
            // Cancels every child job of the scope so queued synthesis in the old voice stops;
            // entries were reset to Empty just before, so they are made again.
            scope.coroutineContext[Job]?.children?.forEach { it.cancel() }
        }
    }

    fun deleteAllFiles() {
        // Every entry goes back to Empty before the files go, so internalPlay will not play a
        // deleted path.
        ttsArray.forEachIndexed { index, tts -> ttsArray[index] = tts.copy(state = OnnxFileState.Empty)  }
        val directory = File("${context.filesDir.absolutePath}/voiceFiles")
        if (directory.isDirectory) {
            // Deletes every regular file in voiceFiles, not only this module's, and leaves
            // subdirectories.
            directory.listFiles()?.forEach { file ->
                if (file.isFile) {
                    file.delete()
                }
            }
        }
    }

    /** A new player adapter on this module's context, as the lazy playerAdapter is built. */
    fun createPlayerAdapter(): WelaaaAITTSPlayerAdapter = WelaaaAITTSPlayerAdapter(context)

    /** A sentence whose audio could not be made is marked Error, so playback does not wait on it. */
    fun onPrepareFailed(index: Int, error: Throwable) {
        // Out-of-range indexes are ignored, and onFilePrepared does not play an Error entry.
        ttsArray.getOrNull(index)?.let { onFilePrepared(it.copy(state = OnnxFileState.Error), index) }
    }
}
