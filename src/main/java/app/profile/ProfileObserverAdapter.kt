package app.profile

import androidx.lifecycle.Observer

/**
 * LiveData observer that hands each new value to [function]. [kind] numbers the screen the
 * observer was made for (5 star list, 18 profile edit, 20 and 21 the sign-up forms); every kind
 * handles a value the same way.
 */
class ProfileObserverAdapter(val kind: Int, private val function: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
