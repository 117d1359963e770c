package epub.ui

import android.webkit.ValueCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * Result of the web view's getLastSeenAnchorOffsetWithInnerIndex script: the anchor's offset,
 * which the page gives in dp, resumed in px; the book's very first anchor (0, 0) is at 0, and
 * "null" (no such anchor) resumes null.
 */
class CheckedChangeListener(
    private val continuation: CancellableContinuation<Any?>,
    private val index: Int,
    private val innerIndex: Int
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val offset = value?.toFloatOrNull()
        continuation.resume(
            when {
                offset == null -> null
                index == 0 && innerIndex == 0 -> 0
                else -> DPIUtil.shared.dp2px(offset).toInt()
            }
        )
    }
}
