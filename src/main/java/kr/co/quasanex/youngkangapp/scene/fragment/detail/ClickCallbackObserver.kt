/*
 * Wraps a one-argument lambda as a LiveData Observer that forwards each value to the lambda.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ClickCallbackObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter)
            // Two wrappers around the same function are therefore equal and hash alike.
            return this.functionDelegate == (other as FunctionAdapter).functionDelegate

        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
