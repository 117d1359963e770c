/*
 * Collects content ids from a flow. For each id it removes the first matching entry from the
 * shared downloads list, then has the view model delete that local content whether or not an entry
 * matched.
 */
package app.detail4

import kotlinx.coroutines.flow.FlowCollector
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData

class ClipDownloadEmitter(
    private val downloads: ArrayList<DownloadData>,
    private val viewModel: OfflineLibraryViewModel,
    private val contentType: Common.ContentType,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val index = downloads.indexOfFirst { it.cid == value }
        if (index >= 0) {
            downloads.removeAt(index)
        }
        viewModel.deleteLocalContent(value, contentType)
    }
}
