/*
 * Wraps a flow of local contents so that collecting it keeps only contents with local clips,
 * looked up with offline availability off.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

class ContentTypesFilter(private val upstream: Flow<LocalContent>, private val viewModel: LocalViewModel) : Flow<LocalContent> {
    override suspend fun collect(collector: FlowCollector<LocalContent>) = upstream.collect(ContentTypesFilterCollector(collector, viewModel))
}
