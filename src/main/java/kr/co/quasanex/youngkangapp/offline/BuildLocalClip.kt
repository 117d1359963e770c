/*
 * Builds a LocalClip record for a downloaded clip. The subtitle path is looked up in a child
 * coroutine while the DRM token is chosen. The DASH URL and the token are stored encrypted through
 * BindingUtils.encryptAES.
 */
package kr.co.quasanex.youngkangapp.offline

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.request.DRMTokenInfo
import kr.co.quasanex.youngkangapp.offline.data.LocalClip

suspend fun buildLocalClip(
    title: String?,
    clipCode: String?,
    clipPath: String?,
    dashURL: String?,
    contentCode: String?,
    contentType:String?,
    fileSize: Long?,
    runningTime: String?,
    drmToken: DRMTokenInfo?,
    downloadExpiredAt:Long,
): LocalClip {
    return coroutineScope {

        val subTitlePathAsync = async {
            buildLocalClipSubTitle(contentType,clipCode)
        }

        // An m3u8 URL takes the AES128 token, while any other or null URL takes the widevine one.
        // A missing token becomes an empty string, which is still passed to encryptAES.
        val widevine = if (dashURL?.contains("m3u8") == true) drmToken?.AES128
            ?: "" else drmToken?.widevine ?: ""

        // coroutineScope waits for the subtitle job here. If that job fails, the scope is
        // cancelled and the error propagates to the caller.
        val subTitlePath = subTitlePathAsync.await()

        LocalClip(
            clipCode = clipCode ?: "",
            clipSubTitlePath = subTitlePath,
            contentCode = contentCode ?: "",
            clipPath = clipPath,
            fileSize = fileSize,
            clipRunningTime = runningTime,
            title = title,
            offLineAvailable = true,
            dashUrl = dashURL?.let { BindingUtils.encryptAES(it) } ?: "",
            token = BindingUtils.encryptAES(widevine),
            downloadExpiredAt = downloadExpiredAt
        )
    }
}
