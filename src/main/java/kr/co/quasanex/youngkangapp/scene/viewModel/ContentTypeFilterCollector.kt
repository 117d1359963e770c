/*
 * Forwards an emitted content downstream only when the clip list use case returns a non-empty
 * result for its content code.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlinx.coroutines.flow.FlowCollector
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

class ContentTypeFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val viewModel: LocalViewModel,
    private val offLineAvailable: Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values must be LocalContent, or this cast throws ClassCastException.
        val content = value as LocalContent
        val result = viewModel.totalLocalUseCase.getLocalClipListUseCase(content.contentCode, offLineAvailable = offLineAvailable)
        // An empty clip list means the item is skipped, and nothing is emitted in its place.
        if (result.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
