/*
 * Launches hot-highlight collection as a child of the receiving scope, so cancelling it stops
 * collection.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeHotHighlightsRepeatBlock(fragment: DetailFragment) {
    launch { fragment.observeHotHighlights() }
}
