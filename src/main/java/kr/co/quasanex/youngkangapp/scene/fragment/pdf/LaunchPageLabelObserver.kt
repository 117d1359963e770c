/*
 * Launches a coroutine in the receiver scope that runs the fragment's page-label collection.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchPageLabelObserver(
    fragment: PdfMainFragment,
) = launch {
    fragment.observePageLabel()
}
