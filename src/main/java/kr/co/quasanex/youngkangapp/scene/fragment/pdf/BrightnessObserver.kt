/*
 * Collects the brightness setting flow from the view model's setting manager and hands each value
 * to a BrightnessCollector.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class BrightnessObserver(
    private val pdfMainFragment: PdfMainFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(pdfMainFragment) {
        // One collector instance handles every value the flow emits.
        pdfViewerViewModel.settingManager.brightness.collectLatest(BrightnessCollector(pdfMainFragment)::invoke)
    }


}
