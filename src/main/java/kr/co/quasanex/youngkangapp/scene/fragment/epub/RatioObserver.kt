/*
 * Collects the view model's ratio flow and applies each value; collectLatest cancels an unfinished
 * apply when a newer ratio arrives.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class RatioObserver(private val fragment: ShareByImageFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.ratio.collectLatest { ratio ->
            RatioCollector(fragment)(ratio)
        }
    }
}
