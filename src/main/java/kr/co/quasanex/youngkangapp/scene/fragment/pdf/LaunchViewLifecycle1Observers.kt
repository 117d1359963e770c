/*
 * Launches four sibling coroutines in the receiver scope, one per observer, so each suspending
 * collection runs alongside the others and none waits behind another.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchViewLifecycle1Observers(fragment: PdfMainFragment) {
    launch { fragment.observeViewLifecycle1_1() }
    launch { fragment.observeViewLifecycle1_2() }
    launch { fragment.observeViewLifecycle1_3() }
    launch { fragment.observeViewLifecycle1_4() }
}
