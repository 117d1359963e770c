package kr.co.quasanex.youngkangapp.offline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kr.co.quasanex.youngkangapp.connection.request.PurchaseDate
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

suspend fun buildLocalContent(
    title: String?,
    contentType: String?,
    author: String?,
    contentCode: String?,
    closeAt: String?,
    closed: Boolean?,
    purchaseDate: PurchaseDate?,
    ageLimitCheck:String?,
    ageLimitTypeId:Int?,
    isFree:Boolean?,
    cropImage: String?,
    groupImage: String?
): LocalContent {

    return coroutineScope {

        // Both images are saved in parallel on the IO dispatcher; each await inside the
        // constructor blocks until its save finishes.
        val mainImageAsync = async(Dispatchers.IO) {
            buildLocalContentPath(contentCode, cropImage)
        }
        val mainContentAudioImageAsync = async(Dispatchers.IO) {
            buildLocalContentAudioModeImagePath(contentType, contentCode, groupImage)
        }

        LocalContent(
            contentCode = contentCode,
            contentImage = mainImageAsync.await().takeIf {
                // An empty saved path falls back to the remote cropImage URL, so the content still
                // has an image when saving fails.
                it.isNotEmpty()
            } ?: cropImage,
            contentSubTitle = title ?: "",
            contentType = contentType ?: "",
            author = author ?: "",
            closeAt = closeAt,
            isClosed = closed,
            purchaseDate = purchaseDate,
            ageLimitCheck = ageLimitCheck,
            ageLimitTypeId = ageLimitTypeId,
            groupImage = mainContentAudioImageAsync.await(),
            isFree = isFree
        )
    }
}
