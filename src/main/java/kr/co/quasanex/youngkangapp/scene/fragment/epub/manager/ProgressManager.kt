/*
 * Records and reports reading progress for one epub book at a time. Each sendViewerProgress call
 * runs on a supervisor coroutine scope. It reads the latest stored history and the book info,
 * writes an updated history record locally and, when online, posts the action to the server. A
 * START call arms a timer that sends ING every minute while ViewerMainActivity is current, and END
 * once it is not; an END call stops that timer. _lastTime marks where the interval being reported
 * begins, and one shared instance is handed out by getInstance.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.manager

import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import epubcheck.EpubCheckManager
import viewer.EpubHistoryManager
import viewer.TtsManager

import logging.Logger

import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.epub.APIViewerProgressPost
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.model.ViewerProgressPostData
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.tts.model.TTSType

class ProgressManager() : Requestable {
    private var progressTimer: Timer? = null
    private var progressTimerTask: TimerTask? = null
    private var statusListener: EpubStatusListener? = null
    /**
     * Built on first use over the LocalDataSource instance for the application context, so no
     * database work happens until a report is sent.
     */
    private val repository by lazy {
        EpubLocalRepositoryImpl(
            LocalDataSource.getInstance(
                WelaaaApplication.context
            )
        )
    }
    private val epubHistoryManager by lazy { EpubHistoryManager }
    private val getEpubInfoUseCase by lazy {
        GetEpubInfoUseCase(repository)
    }


    /**
     * Logs any exception a launched report throws; with the SupervisorJob below, one failed report
     * does not cancel the scope or later reports.
     */
    private val handler =
        CoroutineExceptionHandler { context, throwable ->
            Logger.error("context: $context\nthrowable: $throwable")
        }

    private val scope = CoroutineScope(CoroutineName("Progress Manager Scope") + SupervisorJob() + handler)

    companion object {
        private var _instance: ProgressManager? = null

        // Creates the instance on the first call and returns that same object afterwards.
        fun getInstance(): ProgressManager = _instance ?: ProgressManager().also { _instance = it }
    }

    /**
     * Start of the interval the next report covers: set at construction, reset on START, and moved
     * to each call's own time once it finishes.
     */
    private var _lastTime: Long = System.currentTimeMillis()

    // Reports ING every minute while the viewer is in front, END once it is not.
    private fun startTimer(bookId: String) {
        // Cancelling first means a repeated START replaces the running timer instead of adding a
        // second one.
        stopTimer()
        progressTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread each tick; on END the timer is stopped
                // here and again inside sendViewerProgress, and the second stop finds both fields
                // already null.
                val type = if (ActivityManager.shared.currentActivity !is ViewerMainActivity) {
                    stopTimer()
                    ViewerProgressType.END
                } else {
                    ViewerProgressType.ING
                }
                sendViewerProgress(
                    type = type,
                    bookId = bookId,
                    isTtsMode = TtsManager.isTtsMode()
                )
            }
        }
        progressTimerTask = task
        // First tick comes 60000 ms after scheduling, then one every 60000 ms.
        progressTimer?.schedule(task, 60000, 60000)
    }

    private fun stopTimer() {
        progressTimer?.cancel()
        progressTimerTask?.cancel()
        progressTimer = null
        progressTimerTask = null
    }

    fun onProgressChange(percent: Float, subTitle: String) {
        // Does nothing when no listener has been set.
        statusListener?.onTick(percent, subTitle)
    }

    private fun getTTSName(): String {
        // Yields the chosen voice name for either TTS kind, or an empty string when no voice is
        // set.
        val ttsType = TTSType.getType(Pref.ttsType)
        return when (ttsType) {
            is TTSType.CommonTTS -> {
                ttsType.voice?.name ?: ""
            }

            is TTSType.WelaaaAITTS -> {
                ttsType.voiceType?.name ?: ""
            }
        }
    }

    fun sendViewerProgress(
        type: ViewerProgressType,
        bookId: String,
        isTtsMode: Boolean
    ) {
        scope.launch {
            // Stopped before any storage work so no further ticks follow an END.
            if (type == ViewerProgressType.END) {
                stopTimer()
            }
            val epubLatest = epubHistoryManager.getLatestHistory(bookId)
            val current = System.currentTimeMillis()
            val epubInfo = getEpubInfoUseCase.invoke(bookId)
            // START restarts the minute timer, resets the interval start, and 300 ms later a child
            // coroutine sends an ING with the same TTS mode.
            if (type == ViewerProgressType.START) {
                startTimer(bookId)
                _lastTime = System.currentTimeMillis()
                launch {
                    delay(300)
                    sendViewerProgress(ViewerProgressType.ING, bookId, isTtsMode)
                }
                EpubCheckManager.check()
            }

            val viewerMode = if (isTtsMode) "tts" else "none"

            // Offline reading time is accumulated locally until it can be reported.
            val offMode = if (Utils.isOffLineMode()) {
                // Only the counter for the current mode grows. For example, with _lastTime 10,000,
                // current 70,000 and a stored offlineCumulative of 5,000, a non-TTS call stores
                // 65,000 and keeps the TTS total as it was; online, both values are null.
                if (!isTtsMode) current - _lastTime + (epubLatest?.offlineCumulative ?: 0)
                else epubLatest?.offlineCumulative
            } else null
            val offTtsMode = if (Utils.isOffLineMode()) {
                if (isTtsMode) current - _lastTime + (epubLatest?.offlineTtsCumulative
                    ?: 0)
                else epubLatest?.offlineTtsCumulative
            } else null

            val timestamp = System.currentTimeMillis()

            // An existing record keeps its page and progress and only gets new date, action,
            // counters and fileCode; with no record a new one starts at page 0 and progress 0.
            val mLatestHistory = epubLatest?.let {
                it.copy(
                    updateAt = SimpleDateFormat("yyyy-MM-dd").format(timestamp),
                    action = type.name,
                    offlineCumulative = offMode,
                    offlineTtsCumulative = offTtsMode,
                    fileCode = epubInfo?.fileCode ?: "",
                    updateTimeStamp = timestamp
                )
            } ?: EpubLatestHistory(
                bookId = bookId,
                pageIndex = 0,
                pageTagIndex = 0,
                pageTagInnerIndex = 0,
                progress = epubLatest?.progress ?: 0f,
                updateAt = SimpleDateFormat("yyyy-MM-dd").format(timestamp),
                subTitle = null,
                action = type.name,
                offlineCumulative = offMode,
                offlineTtsCumulative = offTtsMode,
                fileCode = epubInfo?.fileCode ?: "",
                updateTimeStamp = timestamp
            )
            // The local write happens online and offline alike, before any network step.
            epubHistoryManager.insertLatestHistory(mLatestHistory)

            if (!Utils.isOffLineMode()) {
                // Returning here also skips the _lastTime update at the end, so the next report's
                // interval still starts at the old time.
                if(epubInfo?.fileCode.isNullOrEmpty()) return@launch
                APIViewerProgressPost.Request().apply {
                    code = epubInfo?.fileCode ?: ""
                    data = ViewerProgressPostData(
                        action = type.name,
                        net_status = Utils.getNetworkType(WelaaaApplication.context).toString(),
                        begin = with(BindingUtils) { _lastTime.toFormatString(isKST = true) },
                        end = with(BindingUtils) { current.toFormatString(isKST = true) },
                        page = epubLatest?.pageIndex ?: 0,
                        tag_index = epubLatest?.pageTagIndex ?: 0,
                        chapter_index = 0,
                        progress = epubLatest?.progress ?: 0f,
                        tts_type = getTTSName(),
                        tts_speed = Pref.ttsSpeedRate
                    )
                    ttsMode = viewerMode
                }.send(this@ProgressManager, object : APIClient.Result<Void> {
                    // The call's outcome is not acted on: success does nothing and failure only
                    // returns true.
                    override fun onSuccess(code: Int, response: Void?) {}
                    override fun onFailure(code: Int, message: String): Boolean {
                        return true
                    }
                })
            }
            // Moves the interval start forward so the next report covers only time after this one.
            this@ProgressManager._lastTime = current
        }
    }

    fun setListener(listener: EpubStatusListener?) {
        this.statusListener = listener
    }


    /**
     * These Requestable hooks are empty, so requests sent through this manager are not tracked,
     * and requestObjects always returns an empty list.
     */
    override fun addRequestObject(requestObject: BaseRequestObject) {}

    override fun requestCancelAll() {}

    override fun removeRequestObject(requestObject: BaseRequestObject) {}

    override fun requestObjects(): ArrayList<BaseRequestObject> {
        return arrayListOf()
    }
}
