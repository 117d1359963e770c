/*
 * Builds a LocalContent record for offline use. The main image and the audio-mode image are saved
 * locally on the IO dispatcher in parallel, and null text fields become empty strings.
 */
package kr.co.quasanex.youngkangapp.offline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kr.co.quasanex.youngkangapp.connection.request.PurchaseDate
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

suspend fun buildLocalContent(
    contentCode: String?,
    title: String?,
    contentType: String?,
    author: String?,
    ageLimitCheck:String?,
    purchaseDate: PurchaseDate?,
    closeAt: String?,
    closed: Boolean?,
    cropImage: String?,
    groupImage: String?,
    isFree:Boolean?,
    ageLimitTypeId:Int?,
): LocalContent {

    return coroutineScope {

        // Both image jobs start before either await, so their work overlaps, and the scope returns
        // only after both finish.
        val mainImageAsync = async(Dispatchers.IO) {
            buildLocalContentPath(contentCode, cropImage)
        }
        val mainContentAudioImageAsync = async(Dispatchers.IO) {
            buildLocalContentAudioModeImagePath(contentType, contentCode, groupImage)
        }

        LocalContent(
            contentCode = contentCode ?: "",
            contentImagePath = mainImageAsync.await().takeIf {
                it.isNotEmpty()
            } ?: cropImage,
            title = title ?: "",
            contentType = contentType ?: "",
            author = author ?: "",
            closeAt = closeAt,
            closed = closed,
            purchase = purchaseDate,
            ageLimitCheckResult = ageLimitCheck,
            ageLimitTypeId = ageLimitTypeId,
            listeningModeImagePath = mainContentAudioImageAsync.await(),
            isFree = isFree
        )
    }
}
