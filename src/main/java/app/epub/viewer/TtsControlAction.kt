package app.epub.viewer

import app.playback.AnalyticsHolder
import app.playback.TimerEvent
import kotlin.jvm.functions.Function1 as ClickAction
import com.google.android.gms.internal.measurement.c1_2
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class TtsControlAction(
    private val fragment: EpubViewerFragment,
    private val ttsController: AnalyticsHolder,
    private val kind: Int,
) : ClickAction<Any?, Any?> {
    /**
     * Executed when the TTS control button is clicked.
     */
    override fun invoke(button: Any?): Any? {
        when(kind){
            0->{
                // Each control restarts the search job before it acts.
                fragment.cancelSearchJob()
                fragment.startSearchJob()
                EpubViewerFragment.sendFirebaseEvent(fragment, "Viewer_TTS_prev")
                val istts = AnalyticsHolder.isTtsActive()
                // In TTS mode the offset is cleared when already at sentence 0, so "previous" goes
                // back to the start.
                val resetOffset =
                    istts && (AnalyticsHolder.currentSentence.value as Number).toInt() == 0
                val isplaying = AnalyticsHolder.player().isPlaying
                if (resetOffset) {
                    AnalyticsHolder.sentenceOffset = 0
                }

                if (isplaying) {
                    // Pausing and playing again restarts output at the updated position.
                    AnalyticsHolder.pause()

                    if (istts) {
                        AnalyticsHolder.play()
                    } else {
                        AnalyticsHolder.player().applyPlayState(isplaying)
                    }
                } else {
                    AnalyticsHolder.prepareCurrent()
                }
            }
            1->{
                fragment.cancelSearchJob()
                fragment.startSearchJob()

                val timerSetting = (fragment.getViewModel().ttsTimer.timerState.value as TimerEvent).getId()
                // Timer ids 0 to 4 are skipped. Other ids start the timer when playback is stopped
                // and pass the timer to c1_2.J while it is playing.
                if (timerSetting !in 0L..<5L) {
                    if (!AnalyticsHolder.player().isPlaying) {
                        fragment.getViewModel().ttsTimer.start()
                    } else {
                        c1_2.J(fragment.getViewModel().ttsTimer)
                    }
                }

                // isPlaying is read before play or pause, so the event name gives the action
                // taken.
                val eventName = if (!AnalyticsHolder.player().isPlaying) {
                    AnalyticsHolder.play()
                    "Viewer_TTS_play"
                } else {
                    AnalyticsHolder.pause()
                    "Viewer_TTS_pause"
                }
                EpubViewerFragment.sendFirebaseEvent(fragment, eventName)
            }
            else->{
                fragment.cancelSearchJob()
                fragment.startSearchJob()
                EpubViewerFragment.sendFirebaseEvent(fragment, "Viewer_TTS_next")
                val currentPageNum = (fragment.getViewModel().currentPage.value as Number).toInt()
                val totalPageNum = fragment.getViewModel().reader.pagesSize

                val isdarkmode = fragment.context?.isDarkMode() ?: false
                // On the last page no move happens and only the last-page notice is shown.
                if (currentPageNum == totalPageNum) {
                    val snackBar = WelaaaSnackBar.make(R.string.noti_lastpage)
                    if (isdarkmode) {
                        snackBar.show(Common.Mode.DarkMode)
                    } else {
                        snackBar.show(Common.Mode.LightMode)
                    }
                } else if (currentPageNum + 1 >= totalPageNum && AnalyticsHolder.isAtEnd(
                        currentPageNum
                    )
                ) {
                    val snackBar2 = WelaaaSnackBar.make(R.string.noti_lastpage)
                    if (isdarkmode) {
                        snackBar2.show(Common.Mode.DarkMode)
                    } else {
                        snackBar2.show(Common.Mode.LightMode)
                    }
                } else {
                    AnalyticsHolder.moveNext()
                    if (AnalyticsHolder.player().isPlaying) {
                        AnalyticsHolder.pause()
                        AnalyticsHolder.play()
                    } else {
                        AnalyticsHolder.prepareCurrent()
                    }
                }
            }
        }
        return Unit
    }
}
