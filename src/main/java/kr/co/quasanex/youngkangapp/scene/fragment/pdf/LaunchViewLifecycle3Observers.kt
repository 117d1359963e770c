/*
 * Launches four sibling coroutines in the receiver scope, one per observer, so each suspending
 * collection runs alongside the others and none waits behind another.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchViewLifecycle3Observers(fragment: PdfMainFragment) {
    launch { fragment.observeViewLifecycle3_1() }
    launch { fragment.observeViewLifecycle3_2() }
    launch { fragment.observeViewLifecycle3_3() }
    launch { fragment.observeViewLifecycle3_4() }
}
