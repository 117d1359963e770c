/*
 * Looks up a local file path for the current session's cover image, using the content code and
 * cover URL.
 */
package app.playback

import kr.co.quasanex.youngkangapp.offline.OffLineFileManager

internal class CoverPathCoroutine {
    suspend operator fun invoke(): String? {
        val code = EpubSession.contents?.code ?: ""
        val coverUrl = EpubSession.contents?.cover_image_url
        return OffLineFileManager.bitmapToPath(contentCode = code, url = coverUrl)
    }
}
