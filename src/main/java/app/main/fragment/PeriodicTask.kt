package app.main.fragment

import app.dispatch2.DispatchTask
import java.util.TimerTask

// =============================================================
// [PeriodicTask] type 0: MonthItemFragment2의 핸들러로 작업을 넘기는 TimerTask
//                type 1: MonthItemFragment의 핸들러로 작업을 넘기는 TimerTask
// =============================================================
class PeriodicTask(val target: Any, val type: Int) : TimerTask() {

    /**
     * type 0 expects target to be a MonthItemFragment2 and type 1 a MonthItemFragment. A mismatch
     * throws ClassCastException on the timer thread.
     */
    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as MonthItemFragment2
                // The timer thread must not touch views, so the work is posted to the fragment's
                // main-looper handler.
                fragment.handler.post(DispatchTask(fragment, 26))
            }
            1 -> {
                val fragment = target as MonthItemFragment
                // As for type 0: the rotation runs on the fragment's main-looper handler.
                fragment.handler?.post(DispatchTask(fragment, 25))
            }
            else -> throw IllegalArgumentException("No periodic task of type $type")
        }
    }
}
