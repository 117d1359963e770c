/*
 * Asks local storage whether the content may be played and which popup applies, then hands both to
 * the callback on the main thread.
 */
package kr.co.quasanex.youngkangapp.offline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.Common

internal suspend fun OffLineManager.playAvailable(
    contentCode: String,
    contentType: Common.ContentType,
    callback: (Boolean, Common.PopupType) -> Unit) {
    val (playable, type) =
        totalLocalUseCase.getLocalPlayableUseCase.invoke(
            contentCode = contentCode,
            contentType = contentType.name)
    withContext(Dispatchers.Main) {
        callback(playable, type)
    }
}
