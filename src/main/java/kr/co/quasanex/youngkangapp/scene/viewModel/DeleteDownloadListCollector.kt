/*
 * Receives clip ids from a flow, removes the first download entry whose cid matches from the
 * shared list, then deletes the clip info for the stored content type, even when nothing matched.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlinx.coroutines.flow.FlowCollector
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData

class DeleteDownloadListCollector(
    val downloadedList: MutableList<DownloadData>,
    val viewModel: LocalViewModel,
    val contentType: Common.ContentType
) : FlowCollector<String> {
    override suspend fun emit(id: String) {
        val index = downloadedList.indexOfFirst { it.cid == id }
        if (index >= 0) {
            downloadedList.removeAt(index)
        }
        viewModel.deleteClipInfo(id, contentType)
    }
}
