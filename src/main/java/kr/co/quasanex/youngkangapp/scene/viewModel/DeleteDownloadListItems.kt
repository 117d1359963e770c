/*
 * Finishes a batch delete: it hides the loading indicator, removes each deleted id's entry from
 * the downloaded list, then passes the trimmed list back to the view model on the main thread.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.DownloadData

data class DeleteDownloadListItems(
    val scope: CoroutineScope,
    val deleteList: MutableList<String>,
    val downloadedList: MutableList<DownloadData>,
    val viewModel: LocalViewModel,
    val contentType: Common.ContentType
) {
    suspend operator fun invoke() {
        // This is launched, not awaited, so the list work below starts without waiting for the
        // indicator to hide.
        scope.launch(Dispatchers.Main) {
            APIClient.hideLoading()
        }
        // Only the first entry per id is removed, and ids missing from the list are skipped.
        deleteList.forEach { id ->
            val index = downloadedList.indexOfFirst { it.cid == id }
            if (index >= 0) {
                downloadedList.removeAt(index)
            }
        }
        withContext(Dispatchers.Main) {
            viewModel.execute(contentType, {
                downloadedList
            })
        }
    }
}
