/*
 * Deletes one clip's info through the view model, passing the id and content type unchanged.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.common.Common

object deleteDownloadListItem {
    suspend operator fun invoke(
        model: LocalViewModel,
        contentType: Common.ContentType,
        id: String
    ) {
        model.deleteClipInfo(id, contentType)
    }
}
