/*
 * Collects the colour set flow from the view model's setting manager and applies each value
 * through a ColorSetCollector.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ColorSetObserver(
    private val pdfMainFragment: PdfMainFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(pdfMainFragment) {
        // This suspends until the flow completes or the calling coroutine is cancelled.
        pdfViewerViewModel.settingManager.colorSet.collectLatest(ColorSetCollector(pdfMainFragment)::invoke)
    }

}
