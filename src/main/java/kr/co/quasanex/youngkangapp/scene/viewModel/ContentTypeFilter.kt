/*
 * Wraps a flow of local contents so that collecting it drops every content that has no local
 * clips.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

class ContentTypeFilter(
    private val upstream: Flow<LocalContent>,
    private val viewModel: LocalViewModel,
    private val offLineAvailable: Boolean
) : Flow<LocalContent> {
    /**
     * Each collect call builds a new filtering collector around the caller's collector, and the
     * offline flag is passed through to the clip lookup.
     */
    override suspend fun collect(collector: FlowCollector<LocalContent>) = upstream.collect(ContentTypeFilterCollector(collector, viewModel, offLineAvailable))
}
