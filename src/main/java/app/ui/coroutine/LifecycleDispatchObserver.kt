/*
 * Lifecycle observer whose work depends on flag. With 0 it removes the BadgeDetailEvent action
 * from a ViewModelHolder owner on ON_DESTROY. With any other value, on ON_CREATE, it gives the
 * OnBackPressedDispatcher owner a back-invoked dispatcher built from the ComponentActivity action,
 * with owner and action cast to match each branch.
 */
package app.ui.coroutine

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleDispatchObserver(
    private val flag: Int,
    private val owner: Any,
    private val action: Any
) :
    LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (flag) {

            0 -> {
                owner as ViewModelHolder
                if (event == Lifecycle.Event.ON_DESTROY) {
                    owner.removeCallback(action as BadgeDetailEvent)
                }
            }

            else -> {
                owner as OnBackPressedDispatcher
                action as ComponentActivity
                if (event == Lifecycle.Event.ON_CREATE) {
                    owner.setOnBackInvokedDispatcher(androidx.activity.h_2.a.a(action))
                }
            }
        }
    }
}
