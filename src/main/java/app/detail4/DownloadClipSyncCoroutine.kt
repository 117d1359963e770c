/*
 * Drops the downloads for the given cids from the list and reloads the content list on the main
 * dispatcher, while a separate job clears the loading indicator after 300 ms.
 */
package app.detail4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData

internal suspend fun OfflineLibraryViewModel.downloadClipSync(
    scope: CoroutineScope,
    cids: List<String>,
    downloads: ArrayList<DownloadData>,
    contentType: Common.ContentType,
) {
    // This job is launched, not awaited, so its delay does not hold up the list reload below.
    scope.launch(Dispatchers.Main) {
        delay(300)
        isLoading.removeLoading()
    }

    // Only the first download with each cid is removed
    for (cid in cids) {
        val index = downloads.indexOfFirst { it.cid == cid }
        if (index >= 0) {
            downloads.removeAt(index)
        }
    }
    withContext(Dispatchers.Main) {
        loadContentList(null, downloads, contentType)
    }
}
