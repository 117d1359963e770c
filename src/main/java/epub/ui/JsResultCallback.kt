package epub.ui

import android.webkit.ValueCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Hands the result of a script the reader's web view ran (evaluateJavascript) to the coroutine
 * waiting for it, as the raw string the page returned ("null" when the script gave nothing).
 */
class JsResultCallback(private val continuation: CancellableContinuation<Any?>) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        continuation.resume(value)
    }
}
