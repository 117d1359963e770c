package app.detail4

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kotlinx.coroutines.flow.FlowCollector

// Deletes each collected local clip of a download the server marked deleted; the clip's own
// files and record go through the view model, as single deletions do.
class ClipCodeCollector(private val downloads: ArrayList<DownloadData>, private val viewModel: OfflineLibraryViewModel, private val contentType: Common.ContentType) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        viewModel.deleteLocalContent(value, contentType)
    }
}
