package app.epub.viewer

import android.view.View
import kotlinx.coroutines.flow.collectLatest

internal suspend fun EpubViewerFragment.flowCollectCoroutine() {
    // collectLatest cancels handling of an older timer event when a newer one arrives.
    viewModel.sleepTimer.events.collectLatest {
        when(it) {
            is SleepCommonType.CanceledSleepTimer -> {
                // Clear the same-time-play flag only if it was set; the call does nothing when it
                // is already false.
                isSameTimePlayState.compareAndSet(expect = true, update = false)
                // Resume the page only when TTS is allowed and not already playing.
                pauseOrResumeCurrent(canPlayTts && !isPlayTTS.get(), false)
                updatePlayIcon(isPlayTTS.get())
                runWithBinding {
                    sameTimePlay.text = noneText
                    sameTimePlay.setTextColor(noneTextColor)
                    sameTimePlay.background = noneBackground
                    tooltipView.visibility = View.GONE
                }
            }

            is SleepCommonType.StartCountDown -> {
                restartSleepTimer()
            }

            else -> Unit
        }
    }
}
