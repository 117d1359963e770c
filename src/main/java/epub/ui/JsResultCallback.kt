package epub.ui

import android.webkit.ValueCallback
import app.epub.viewer.EpubViewerFragment2
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Hands the result of a script the reader's web view ran (evaluateJavascript) to the coroutine
 * waiting for it. [kind] says in what form: 5 an element index (0 when the page gives no number),
 * 7 and 9 nothing (the script only applies the indent or the alignment), any other kind the raw
 * string the page returned ("null" when the script gave nothing). Kind 10 has a page instead: the
 * first tag to read aloud that its script found, where the page's read-aloud starts ("null": none,
 * so from the first).
 */
class JsResultCallback(
    private val continuation: CancellableContinuation<*>?,
    private val kind: Int,
    private val page: EpubViewerFragment2? = null
) : ValueCallback<String> {
    constructor(continuation: CancellableContinuation<Any?>) : this(continuation, 0)

    constructor(page: EpubViewerFragment2, kind: Int) : this(null, kind, page)

    @Suppress("UNCHECKED_CAST")
    override fun onReceiveValue(value: String?) {
        if (kind == 10) {
            page!!.bookViewModel.ttsManager.apply { setTagIndex(value?.toIntOrNull() ?: 0) }.start()
            return
        }
        val result: Any? = when (kind) {
            5 -> value?.toIntOrNull() ?: 0
            7, 9 -> Unit
            else -> value
        }
        (continuation as CancellableContinuation<Any?>).resume(result)
    }
}
