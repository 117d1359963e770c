/*
 * Wraps a plain (Any?) -> Unit function as a lifecycle Observer whose equals and hashCode follow
 * the wrapped function, so two wrappers around the same function instance count as one observer.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionWrapper(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(o: Any?) = function.invoke(o)

}
