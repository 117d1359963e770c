/*
 * Passes an emitted content downstream only if its clip lookup, always made with offLineAvailable
 * false, returns a non-empty list.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlinx.coroutines.flow.FlowCollector
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

class ContentTypesFilterCollector<T>(private val collector: FlowCollector<T>, private val  viewModel: LocalViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not LocalContent throws ClassCastException here.
        val content = value as LocalContent
        val result = viewModel.totalLocalUseCase.getLocalClipListUseCase(content.contentCode, offLineAvailable = false)
        if (result.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
