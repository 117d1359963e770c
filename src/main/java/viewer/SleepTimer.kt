package viewer

import android.os.CountDownTimer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubTTSSleepTimerUiState

/**
 * The sleep timer of reading aloud (EPUB and PDF viewers). The user picks an item of the timer
 * sheet: one with a time (ms) counts down while reading aloud plays; the one without (the end of
 * the chapter, id 6) runs until the next page, since each page of the reader is one chapter file.
 * When the time is up the state turns Finished and the viewer stops reading.
 */
class SleepTimer {

    sealed class SleepTimerState {
        /** The id of the chosen timer item; -1 while the timer is off. */
        abstract val id: Long

        object Off : SleepTimerState() {
            override val id = -1L
        }

        data class Running(override val id: Long, val remainingMillis: Long) : SleepTimerState()

        data class Finished(override val id: Long) : SleepTimerState()

        fun code(): Long = id

        /** Whole seconds left; 0 unless running. */
        fun remainTime(): Long = if (this is Running) remainingMillis / 1000 else 0L
    }

    private val _states = MutableStateFlow<SleepTimerState>(SleepTimerState.Off)
    val states: StateFlow<SleepTimerState> = _states.asStateFlow()

    private var selectedId = -1L
    private var remainingMillis = 0L
    private var countDownTimer: CountDownTimer? = null

    fun timerState(): StateFlow<SleepTimerState> = states

    /** Starts the item the user chose, replacing any timer that runs. */
    fun start(item: EpubTTSSleepTimerUiState) {
        cancel()
        selectedId = item.id
        remainingMillis = item.time
        start()
    }

    /** Runs the chosen timer again from what is left (reading aloud resumed); no-op when off. */
    fun start() {
        if (selectedId < 0) return
        stop()
        _states.value = SleepTimerState.Running(selectedId, remainingMillis)
        if (remainingMillis <= 0L) return
        countDownTimer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                _states.value = SleepTimerState.Running(selectedId, millisUntilFinished)
            }

            override fun onFinish() {
                finish()
            }
        }.start()
    }

    /** Pauses the countdown (reading aloud paused); the time left is kept. */
    fun stop() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /** Turns the timer off. */
    fun cancel() {
        stop()
        selectedId = -1L
        remainingMillis = 0L
        _states.value = SleepTimerState.Off
    }

    /** Ends the running timer: the state turns Finished with its item's id. */
    fun finish() {
        if (selectedId < 0) return
        val id = selectedId
        stop()
        selectedId = -1L
        remainingMillis = 0L
        _states.value = SleepTimerState.Finished(id)
    }

    /** A page turn ends the chapter, and with it an end-of-chapter timer (one without time). */
    fun handlePageChange() {
        if (selectedId >= 0 && remainingMillis <= 0L) finish()
    }
}
