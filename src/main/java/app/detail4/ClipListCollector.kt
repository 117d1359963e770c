/*
 * Filters a flow of local contents. For each emitted value it asks the view model's use case for
 * that content's local clips, passing includeHidden as offLineAvailable. It forwards the value
 * downstream only if that list is non-empty.
 */
package app.detail4

import kotlinx.coroutines.flow.FlowCollector
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

/**
 * Passes a content downstream only when it has at least one local clip.
 */
class ClipListCollector(
    private val downstream: FlowCollector<Any?>,
    private val component: OfflineLibraryViewModel,
    private val includeHidden: Boolean
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The upstream must emit only LocalContent, because any other value, null included, fails
        // this cast and throws.
        val item = value as LocalContent
        val list = component.totalLocalUseCase.getLocalClipListUseCase(
            contentCode = item.contentCode,
            offLineAvailable = includeHidden
        )
        if (list.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
