/*
 * Lets a (Any?) -> Unit act as a LiveData Observer, passing each onChanged value straight to the
 * function.
 */
package app.wallpaper

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to an Observer; equality follows the wrapped function.
class DelegatingObserver(val type: Int, val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    constructor(function: (Any?) -> Unit) : this(2, function)

    override fun getFunctionDelegate(): Function1<Any?, Unit> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Any observer exposing the same delegate function counts as equal, so one wrapped around the
     * same function matches for removal. hashCode agrees by using the function's hash.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
