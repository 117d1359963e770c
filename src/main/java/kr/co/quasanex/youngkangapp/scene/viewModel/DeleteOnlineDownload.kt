/*
 * Deletes a download's clip info by cid, empty when cid is null.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.connection.model.DownloadData

internal suspend fun LocalViewModel.deleteOnlineDownload(data: DownloadData) {
    deleteClipInfo(data.cid ?: "", data.contentType)
}
