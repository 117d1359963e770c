/*
 * Deletes a download's local content by its cid and content type, passing an empty cid when cid is
 * null.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.model.DownloadData

class ContentCidLambda(private val viewModel: OfflineLibraryViewModel) : suspend (DownloadData) -> Unit {

    override suspend fun invoke(download: DownloadData) {
       viewModel.deleteLocalContent(download.cid ?: "", download.contentType)
    }
}
