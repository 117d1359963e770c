package app.main.fragment

import io.sentry.transport.n
import com.google.android.gms.common.api.internal.ListenerHolder
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The library kind of PeriodicTask: a listener-holder notification (minified Sentry/Play services
 * classes), a copy of library code the libraries run themselves; moved out so the app's kinds
 * compile.
 */
class PeriodicTaskLibraryKinds(val target: Any, val type: Int) : TimerTask() {
    override fun run() {
        when (type) {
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
