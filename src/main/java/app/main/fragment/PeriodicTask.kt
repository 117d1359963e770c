package app.main.fragment

import app.dispatch2.DispatchTask
import io.sentry.transport.n
import com.google.android.gms.common.api.internal.ListenerHolder
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

// =============================================================
// [PeriodicTask] type 0: MonthItemFragment2의 핸들러로 작업을 넘기는 TimerTask
//                그 외: ListenerHolder에 등록된 리스너들을 호출
// =============================================================
class PeriodicTask(val target: Any, val type: Int) : TimerTask() {

    /**
     * type 0 expects target to be a MonthItemFragment2, and any other type expects a
     * ListenerHolder. A mismatch throws ClassCastException on the timer thread.
     */
    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as MonthItemFragment2
                // The timer thread must not touch views, so the work is posted to the fragment's
                // main-looper handler.
                fragment.handler.post(DispatchTask(fragment, 26))
            }
            else -> {
                val holder = target as ListenerHolder
                // Iterating a CopyOnWriteArrayList snapshot lets listeners be added or removed
                // during the loop without a ConcurrentModificationException.
                for (transport in holder.listeners as CopyOnWriteArrayList<n>) {
                    transport.setValue(holder)
                }
            }
        }
    }
}
