package app.profile

import androidx.lifecycle.Observer

/**
 * Observer that hands each new LiveData value to a function; kind only tells the screens' adapters
 * apart (the function alone decides what happens).
 */
class ProfileObserverAdapter<T>(private val kind: Int = 0, private val invoke: (T) -> Any?) : Observer<T> {
    override fun onChanged(value: T) {
        invoke(value)
    }
}
