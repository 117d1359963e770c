package viewer

import android.os.CountDownTimer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubTTSSleepTimerUiState

/**
 * The sleep timer of the e-book reader's read-aloud mode. A timed choice (ids 0 to 4) counts its
 * time down while reading aloud goes on (start resumes, stop holds it); the chapter-end choice
 * (the timer dialog's item 6) runs as id 5 and ends when the reader turns to the next chapter.
 * When a timer ends, the reader stops reading and asks whether to go on; turning the timer off
 * (cancel) ends it as id 6, which asks nothing.
 */
object SleepTimer {

    private const val CHAPTER_END = 5L
    private const val OFF = 6L

    private val _state = MutableStateFlow<SleepTimerState>(SleepTimerState.Finished(OFF))
    val state: StateFlow<SleepTimerState> = _state.asStateFlow()

    val states: StateFlow<SleepTimerState>
        get() = state

    fun timerState(): StateFlow<SleepTimerState> = state

    private var countDown: CountDownTimer? = null

    /** Starts the timer chosen in the timer dialog. */
    fun start(item: EpubTTSSleepTimerUiState) {
        countDown?.cancel()
        countDown = null
        if (item.id == OFF) {
            _state.value = SleepTimerState.Running(CHAPTER_END, 0)
        } else {
            _state.value = SleepTimerState.Running(item.id, item.time)
            start()
        }
    }

    /** Resumes a held timed countdown. */
    fun start() {
        val running = _state.value as? SleepTimerState.Running ?: return
        if (running.id == CHAPTER_END || countDown != null) return
        countDown = object : CountDownTimer(running.remainingMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                _state.value = SleepTimerState.Running(running.id, millisUntilFinished)
            }

            override fun onFinish() {
                countDown = null
                _state.value = SleepTimerState.Finished(running.id)
            }
        }.start()
    }

    fun timerStart() = start()

    /** Holds a timed countdown where it is (reading aloud paused). */
    fun stop() {
        countDown?.cancel()
        countDown = null
    }

    /** The reader turned to another chapter: a chapter-end timer ends. */
    fun handlePageChange() {
        if (_state.value is SleepTimerState.Running && _state.value.id == CHAPTER_END) {
            _state.value = SleepTimerState.Finished(CHAPTER_END)
        }
    }

    /** Turns the timer off, without asking the reader anything. */
    fun cancel() {
        stop()
        _state.value = SleepTimerState.Finished(OFF)
    }

    fun finish() = cancel()

    fun reset() = cancel()
}
