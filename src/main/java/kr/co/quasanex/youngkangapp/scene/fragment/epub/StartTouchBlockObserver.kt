/*
 * Launches observeTouchBlock in a child coroutine of the receiver scope and returns without
 * waiting for it.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.startTouchBlockObserver(fragment: EpubFragment) {
    launch {
        fragment.observeTouchBlock()
    }
}
