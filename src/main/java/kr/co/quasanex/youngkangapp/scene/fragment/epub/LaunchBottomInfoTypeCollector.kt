/*
 * Starts collectBottomInfoType in a child coroutine of the receiver scope and returns at once.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchBottomInfoTypeCollector(fragment: EpubMainFragment) {
    launch {
        fragment.collectBottomInfoType()
    }
}
