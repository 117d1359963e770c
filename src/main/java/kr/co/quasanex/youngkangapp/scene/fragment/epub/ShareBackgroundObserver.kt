/*
 * Collects the view model's background list and submits each emission to the adapter, abandoning a
 * pending submit when a newer list arrives.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ShareBackgroundObserver(private val fragment: ShareByImageFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.shareBackgrounds.collectLatest { shareBackgrounds ->
            ShareBackgroundCollector(fragment)(shareBackgrounds)
        }
    }
}
