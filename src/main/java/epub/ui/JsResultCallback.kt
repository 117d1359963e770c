package epub.ui

import android.webkit.ValueCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Hands the result of a script the reader's web view ran (evaluateJavascript) to the coroutine
 * waiting for it. [kind] says in what form: 5 an element index (0 when the page gives no number),
 * 7 and 9 nothing (the script only applies the indent or the alignment), any other kind the raw
 * string the page returned ("null" when the script gave nothing).
 */
class JsResultCallback(
    private val continuation: CancellableContinuation<*>,
    private val kind: Int
) : ValueCallback<String> {
    constructor(continuation: CancellableContinuation<Any?>) : this(continuation, 0)

    @Suppress("UNCHECKED_CAST")
    override fun onReceiveValue(value: String?) {
        val result: Any? = when (kind) {
            5 -> value?.toIntOrNull() ?: 0
            7, 9 -> Unit
            else -> value
        }
        (continuation as CancellableContinuation<Any?>).resume(result)
    }
}
