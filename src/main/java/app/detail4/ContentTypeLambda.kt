/*
 * Deletes the local content for each cid it receives, using the content type fixed at
 * construction.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.common.Common

class ContentTypeLambda(private val viewModel: OfflineLibraryViewModel, private val contentType: Common.ContentType) : suspend (String) -> Unit {

    override suspend fun invoke(cid: String) {
        viewModel.deleteLocalContent(cid, contentType)
    }
}
