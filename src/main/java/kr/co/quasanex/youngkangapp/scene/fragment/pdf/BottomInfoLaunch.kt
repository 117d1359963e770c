/*
 * Starts bottom-info collection in a child coroutine, so the caller returns without suspending.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PdfMainFragment.launchBottomInfoCollector(scope: CoroutineScope) {
    scope.launch {
        collectBottomInfoType()
    }
}
