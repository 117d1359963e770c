package shared

import app.detail4.OfflineLibraryViewModel
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of content codes, selected by [kind]; kind 6 removes a content whose clips the
 * download sync has just deleted: its local meta, then its content record.
 */
class ContentCodeCollector(private val kind: Int, private val downloads: ArrayList<DownloadData>, private val viewModel: OfflineLibraryViewModel) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        when (kind) {
            6 -> {
                OffLineManager.deleteLocalContentMeta(value)
                viewModel.totalLocalUseCase.deleteLocalContentUserUseCase.invoke(value)
            }
        }
    }
}
