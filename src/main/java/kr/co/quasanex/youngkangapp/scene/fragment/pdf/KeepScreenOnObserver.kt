/*
 * Collects the keep-screen-on setting flow and applies each value to the activity window through a
 * KeepScreenOnCollector.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class KeepScreenOnObserver(
    private val pdfMainFragment: PdfMainFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(pdfMainFragment) {
        // This runs until the collecting coroutine is cancelled or the flow ends.
        pdfViewerViewModel.settingManager.keepScreenOn.collectLatest(KeepScreenOnCollector(pdfMainFragment)::invoke)
    }
}
