/*
 * Receives content ids from a flow, removes the first download entry whose cid matches from the
 * shared list, then has the view model delete that content's info.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlinx.coroutines.flow.FlowCollector
import kr.co.quasanex.youngkangapp.connection.model.DownloadData

class DeleteContentCollector(
    val downloadedList: MutableList<DownloadData>,
    val viewModel: LocalViewModel
) : FlowCollector<String> {
    override suspend fun emit(id: String) {
        val index = downloadedList.indexOfFirst { it.cid == id }
        if (index >= 0) {
            downloadedList.removeAt(index)
        }
        viewModel.deleteContentInfo(id)
    }
}
