package timer

import android.os.CountDownTimer

/**
 * The short countdown of the e-book reader's "go on reading?" dialog (EpubTimerDialogFragment):
 * its subscribers get each second left, then the end; stopping it tells them it was cancelled.
 */
object ReadingTimer {

    interface TimerSubscriber {
        fun onTick(time: Long)
        fun onFinish()
        fun onCancel()
    }

    private val subscribers = ArrayList<TimerSubscriber>()
    private var countDown: CountDownTimer? = null

    fun addSubscriber(subscriber: TimerSubscriber) {
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber)
    }

    /** Counts millis down; a countdown already running is replaced. */
    fun startTimer(millis: Long) {
        countDown?.cancel()
        countDown = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                ArrayList(subscribers).forEach { it.onTick(millisUntilFinished) }
            }

            override fun onFinish() {
                countDown = null
                val done = ArrayList(subscribers)
                subscribers.clear()
                done.forEach { it.onFinish() }
            }
        }.start()
    }

    fun stopTimer() {
        countDown?.cancel()
        countDown = null
        val stopped = ArrayList(subscribers)
        subscribers.clear()
        stopped.forEach { it.onCancel() }
    }
}
