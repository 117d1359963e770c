/*
 * Handles the three TTS buttons by kind: 0 goes to the previous speech, 1 plays or pauses, and any
 * other kind goes to the next speech. Each branch first cancels and restarts the fragment's search
 * job. Control goes through TtsManager's static calls and the view model's sleep timer. The button
 * argument is not read, and Unit is returned.
 */
package app.epub.viewer

import viewer.TtsManager
import app.playback.TimerEvent
import kotlin.Function1
import viewer.SleepTimer
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class TtsControlAction(
    private val fragment: EpubViewerFragment,
    private val ttsController: TtsManager,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Executed when the TTS control button is clicked.
     */
    override fun invoke(button: Any?): Any? {
        when(kind){
            0->{
                fragment.cancelSearchJob()
                fragment.startSearchJob()
                fragment.sendFirebaseEvent("Viewer_TTS_prev")
                val istts = TtsManager.firstSpeechText()
                // resetOffset is true only on the first speech text at speech index 0.
                val resetOffset =
                    istts && (TtsManager.speechIndex().value as Number).toInt() == 0
                val isplaying = TtsManager.isPlaying()
                if (resetOffset) {
                    TtsManager.setSpeechIndex(0)
                }

                // While playing, the speech is paused, then either played again on the first text
                // or moved back. When stopped, a reset index skips the move and only the focus is
                // updated.
                if (isplaying) {
                    TtsManager.pause()

                    if (istts) {
                        TtsManager.play()
                    } else {
                        TtsManager.movePrevious(isplaying)
                    }
                } else {
                    if (!resetOffset) {
                        TtsManager.movePrevious(isplaying)
                    }
                    TtsManager.updateFocus()
                }
            }
            1->{
                fragment.cancelSearchJob()
                fragment.startSearchJob()

                val timerSetting = fragment.viewModel.sleepTimer.timerState().value.code()
                // Timer ids 0 to 4 are skipped. Other ids start the timer when playback is stopped
                // and stop the sleep timer while it is playing.
                if (timerSetting !in 0L..<5L) {
                    // isPlaying is read before play or pause below, so a stopped player starts the
                    // timer along with playback.
                    if (!TtsManager.isPlaying()) {
                        fragment.viewModel.sleepTimer.start()
                    } else {
                        SleepTimer.stop()
                    }
                }

                // The event name records the action taken, for example "Viewer_TTS_play" when
                // playback was stopped.
                val eventName = if (!TtsManager.isPlaying()) {
                    TtsManager.play()
                    "Viewer_TTS_play"
                } else {
                    TtsManager.pause()
                    "Viewer_TTS_pause"
                }
                fragment.sendFirebaseEvent(eventName)
            }
            else->{
                fragment.cancelSearchJob()
                fragment.startSearchJob()
                fragment.sendFirebaseEvent("Viewer_TTS_next")
                // currentPage must be a Number, or the cast throws.
                val currentPageNum = (fragment.viewModel.currentPage as Number).toInt()
                val totalPageNum = fragment.viewModel.epubDocument.getPagesSize()

                // With no context, the light mode snackbar is used.
                val isdarkmode = fragment.context?.isDarkMode() ?: false
                // With 10 pages, page 10 always shows the last-page notice. Page 9 shows it only
                // when isLastSpeech holds for it, and any other page moves to the next speech.
                if (currentPageNum == totalPageNum) {
                    val snackBar = WelaaaSnackBar.make(R.string.noti_lastpage)
                    if (isdarkmode) {
                        snackBar.show(Common.Mode.DarkMode)
                    } else {
                        snackBar.show(Common.Mode.LightMode)
                    }
                } else if (currentPageNum + 1 >= totalPageNum && TtsManager.isLastSpeech(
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
                    TtsManager.moveNext()
                    // A playing speech is paused and played again after the move. When stopped,
                    // only the focus is updated.
                    if (TtsManager.isPlaying()) {
                        TtsManager.pause()
                        TtsManager.play()
                    } else {
                        TtsManager.updateFocus()
                    }
                }
            }
        }
        return Unit
    }
}
