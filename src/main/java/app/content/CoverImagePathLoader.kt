/*
 * Resolves a content item's cover image to a path through OffLineFileManager, keyed by content
 * code and cover URL.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.offline.OffLineFileManager

internal suspend fun OfflineViewModel.loadCoverImagePath(content:ContentData):String{

    return OffLineFileManager.bitmapToPath(contentCode = content.code, url = content.cover_image_url)
}
