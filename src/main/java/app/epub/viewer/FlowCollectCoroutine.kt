package app.epub.viewer

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.R
import viewer.SleepTimerState

internal suspend fun EpubViewerFragment.flowCollectCoroutine() {
    // collectLatest cancels handling of an older timer event when a newer one arrives.
    viewModel.sleepTimer.state.collectLatest {
        when(it) {
            is SleepTimerState.Finished -> {
                // Turning the timer off ends it as id 6; a timer that ran out (ids 0 to 5) leaves
                // reading to the timer dialog.
                if (it.code() == 6L) {
                    // Clear the same-time-play flag only if it was set; the call does nothing when it
                    // is already false.
                    viewModel.isSameTimePlayState.compareAndSet(expect = true, update = false)
                    // Resume the page only when TTS is allowed and not already playing.
                    updatePlaybackState(canPlayTts() && !viewModel.ttsManager.isPlaying(), false)
                    updateTtsPlayButton(viewModel.ttsManager.isPlaying())
                }
                runWithBinding {
                    timerText.visibility = View.GONE
                    linearLayoutTimerIcon.visibility = View.VISIBLE
                    timerView.contentDescription = getString(R.string.timerDescriptionTitle) + ", " + getString(R.string.timerDescriptionOff)
                    linearLayoutSameTooltip.visibility = View.GONE
                }
            }

            is SleepTimerState.Running -> {
                // start resumes a held countdown and does nothing while one is already counting.
                viewModel.sleepTimer.start()
            }
        }
    }
}

/** The sleep-timer collector in the launch-block form the viewer's launcher starts (LaunchAllCollector). */
class FlowCollectCoroutine(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.flowCollectCoroutine()
}
