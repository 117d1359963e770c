/*
 * Starts fourteen observeViewLifecycle collectors for one fragment, each in its own child
 * coroutine of the receiver scope, so they run side by side.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchViewLifecycleObservers(fragment: EpubFragment) {
    // launch returns at once, so a collector that suspends for good does not hold back the ones
    // after it, and cancelling the scope cancels all fourteen.
    launch { fragment.observeViewLifecycle1() }
    launch { fragment.observeViewLifecycle2() }
    launch { fragment.observeViewLifecycle3() }
    launch { fragment.observeViewLifecycle4() }
    launch { fragment.observeViewLifecycle5() }
    launch { fragment.observeViewLifecycle6() }
    launch { fragment.observeViewLifecycle7() }
    launch { fragment.observeViewLifecycle8() }
    launch { fragment.observeViewLifecycle9() }
    launch { fragment.observeViewLifecycle10() }
    launch { fragment.observeViewLifecycle11() }
    launch { fragment.observeViewLifecycle12() }
    launch { fragment.observeViewLifecycle13() }
    launch { fragment.observeViewLifecycle14() }
}
