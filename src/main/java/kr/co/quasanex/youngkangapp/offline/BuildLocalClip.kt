package kr.co.quasanex.youngkangapp.offline

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.request.DRMTokenInfo
import kr.co.quasanex.youngkangapp.offline.data.LocalClip

suspend fun buildLocalClip(
    dashURL: String?,
    drmToken: DRMTokenInfo?,
    contentCode: String?,
    clipCode: String?,
    clipPath: String?,
    fileSize: Long?,
    runningTime: String?,
    title: String?,
    downloadExpiredAt:Long,
    contentType:String?,
): LocalClip {
    return coroutineScope {

        // The subtitle lookup starts first so it can run while the token is chosen; it is awaited
        // before the clip is built.
        val subTitlePathAsync = async {
            buildLocalClipSubTitle(contentType,clipCode)
        }

        // An m3u8 URL takes the aeS128 token, any other URL the widevine token; a missing token
        // becomes an empty string before encryption.
        val widevine = if (dashURL?.contains("m3u8") == true) drmToken?.aeS128
            ?: "" else drmToken?.widevine ?: ""

        val subTitlePath = subTitlePathAsync.await()

        // The URL and token are stored encrypted, and checked starts true for every newly built
        // clip.
        LocalClip(
            clipCode = clipCode ?: "",
            clipSubTitlePath = subTitlePath,
            contetCode = contentCode ?: "",
            clipPath = clipPath,
            fileSize = fileSize,
            runningTime = runningTime,
            title = title,
            checked = true,
            drmUrl = dashURL?.let { BindingUtils.encryptAES(it) } ?: "",
            drmToken = BindingUtils.encryptAES(widevine),
            expiredOfflineWatchingAt = downloadExpiredAt
        )
    }
}
