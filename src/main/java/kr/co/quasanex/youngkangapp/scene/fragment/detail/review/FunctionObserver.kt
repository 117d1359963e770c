/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each value to it. Equality and hash
 * come from the wrapped function, so two wrappers of the same function instance compare equal, for
 * example when passed to removeObserver.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.review

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T : Any>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean = when {
        other is Observer<*> && other is FunctionAdapter -> functionDelegate == other.functionDelegate
        else -> false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
