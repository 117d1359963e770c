/*
 * Records one reading-progress event for a book by updating the locally stored latest history and,
 * when online, posting it through APIViewerProgressPost. A START event resets the tracker's timer,
 * schedules a ProgressTimerTask every minute and launches a delayed ING save, while an END event
 * cancels the tracker's tasks first. Time elapsed since tracker.createdTime is added to the
 * offline reading or offline TTS total, chosen by tts_enabled. createdTime is then reset to now,
 * so the next call counts only later time.
 */
package app.epub.viewer2

import app.playback.EpubSession
import app.util.AppUtil
import java.text.SimpleDateFormat
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.epub.APIViewerProgressPost
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.model.ViewerProgressPostData
import kr.co.quasanex.youngkangapp.tts.model.TTSType

suspend fun progressSaveCoroutine(
    contentLayout: CoroutineScope,
    progressType: ViewerProgressType,
    tracker: ProgressManager,
    fileCode: String,
    tts_enabled:Boolean) {
    if (progressType == ViewerProgressType.END) {
        tracker.cancelTasks() // 뷰어 종료 시점 저장
    }

    // This value provides getLatestHistory and insertLatestHistory, the stored history read here
    // and written below.
    val us = tracker.ioDispatcherLazy.value
    val prevHistory = us.getLatestHistory(fileCode)
    // Taken once and reused as the elapsed-time end, the post's end time and the new createdTime,
    // so all three agree.
    val now = System.currentTimeMillis()
    val getEpubInfoUseCase = tracker.scopeLazy.value
    val epubInfo = getEpubInfoUseCase(fileCode)
    val ttsMode = when (tts_enabled) {
        true -> "tts"
        false -> "none"
    }

    contentLayout.apply {
        when (progressType) {
            ViewerProgressType.START -> {
                tracker.cancelTasks() // 신규 시작으로 인한 중복 방지
                tracker.timer = Timer()
                val progressTask = ProgressTimerTask(tracker, fileCode)
                tracker.progressTask = progressTask
                tracker.timer?.schedule(progressTask, 60000L, 60000L) // 1분마다 재생시간 업데이트
                // Set after now was taken, so for a START the elapsed time added below is about
                // zero.
                tracker.createdTime  = System.currentTimeMillis()
                // Launched in contentLayout, so this call does not wait for it and the save is
                // cancelled along with that scope.
                launch {
                    delay(300) // 뷰어 시작 시점 저장
                    tracker.saveProgress(
                        ViewerProgressType.ING,
                        fileCode,
                        tts_enabled
                        )
                }

                EpubSession.withWebView { webView ->
                    webView.evaluateJavascript(ViewerConstant.DESTROY_AUDIO, null)
                }
            }
            else -> {}
        }

        // For example, a createdTime of 1,000 and a now of 61,000 give 60,000 ms.
        val currentTime = now - tracker.createdTime

        // Offline without TTS, the elapsed time is added to the prior total. For example, 120,000
        // plus 60,000 gives 180,000. With TTS on, the total is kept, and online it is null.
        val reading_time_offline  = when(AppUtil.isOfflineMode()) {
            true -> when(tts_enabled) {
                true -> prevHistory?.offlineCumulative
                false -> currentTime + (prevHistory?.offlineCumulative ?: 0L)
            }
            false -> null
        }


        // This mirrors the reading total: elapsed time goes here only when offline with TTS on.
        val offLineTtsReadingTime = when(AppUtil.isOfflineMode()) {
            true -> when(tts_enabled) {
                true -> currentTime + (prevHistory?.offlineTtsCumulative ?: 0L)
                false -> prevHistory?.offlineTtsCumulative
            }
            false -> null
        }

        val lastAccessTime = System.currentTimeMillis()

        // Copying keeps the previous page index, tag index and progress, while a first entry
        // starts them at zero. The second file code is empty when the info lookup returned null.
        var savedData = if(prevHistory != null) prevHistory.copy(
            action = progressType.name,
            updateTimeStamp = lastAccessTime,
            updateAt = SimpleDateFormat("yyyy-MM-dd").format(lastAccessTime),
            offlineCumulative = reading_time_offline,
            offlineTtsCumulative = offLineTtsReadingTime,
            fileCode = epubInfo?.fileCode ?: "",
        ) else EpubLatestHistory(
            fileCode,
            0,
            0,
            0,
            0f,
            SimpleDateFormat("yyyy-MM-dd").format(lastAccessTime),
            null,
            progressType.name,
            reading_time_offline,
            offLineTtsReadingTime,
            epubInfo?.fileCode ?: "",
            lastAccessTime
        )

        val us = tracker.ioDispatcherLazy.value
        // Saved locally in both modes, before the online check.
        us.insertLatestHistory(savedData)

        if (!AppUtil.isOfflineMode()) {
            // Returning here also skips the createdTime reset at the end, so the next call counts
            // from the earlier start.
            if(epubInfo?.fileCode.isNullOrEmpty()) return

            APIViewerProgressPost.Request().apply {
                code = epubInfo?.fileCode ?: ""
                // Sends the stored page position and progress from before this call, with
                // createdTime as the start and now as the end, plus the voice name for the current
                // TTS type.
                data = ViewerProgressPostData(
                    progressType.name,
                    AppUtil.getNetworkType(WelaaaApplication.appContext).toString(),
                    with(BindingUtils) { tracker.createdTime.toFormatString(isDateTime = true) },
                    with(BindingUtils) { now.toFormatString(isDateTime = true) },
                    prevHistory?.pageIndex ?: 0,
                    prevHistory?.pageTagIndex ?: 0,
                    0,
                    prevHistory?.progress ?: 0f,
                    when(val ttsType = TTSType.getType(Pref.ttsType)) {
                        is TTSType.CommonTTS -> ttsType.voice?.name ?: ""
                        is TTSType.WelaaaAITTS -> ttsType.voiceType?.name ?: ""
                    },
                    Pref.ttsSpeedRate
                )
                this.ttsMode = ttsMode
            }.send(tracker, ProgressPostCallback())
        }

        tracker.createdTime = now // 시간 갱신
    }
}
