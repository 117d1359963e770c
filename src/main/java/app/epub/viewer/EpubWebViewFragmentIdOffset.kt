package app.epub.viewer

import epub.ui.EpubWebView
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Offset of the element with fragment id [id] as the page's script reports it (dp); a "null"
 * answer gives 0, as the kr web view's findElementOffset does.
 */
suspend fun EpubWebView.getFragmentIdOffset2(id: String): Float =
    suspendCancellableCoroutine { cont ->
        evaluateJavascript("javascript:getFragmentIdOffset('${cssSetting.method.name}', '$id')") { result ->
            if (result == "null") cont.resume(0F) else cont.resume(result.toFloat())
        }
    }
