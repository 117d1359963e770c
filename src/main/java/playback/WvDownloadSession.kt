/*
 * Builds a Widevine SDK session for a clip. prepareWvSdk first creates a streaming session from
 * the token. If a stream.mpd for the clip exists under the external files directory, it switches
 * to a local session and checks or fetches its license. Every outcome resumes the coroutine with a
 * session or null.
 */
package playback

import app.context.AppContextHolder
import com.doverunner.widevine.sdk.DrWvSDK
import com.doverunner.widevine.model.DrmConfig
import com.doverunner.widevine.model.ContentData
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.util.AppUtil

/**
 * Widevine 다운로드 세션 관리 클래스
 */
class WvDownloadSession(
    val clipId: String,
    val token: String
) {
    /**
     * Holds the most recent session created; it is set to the streaming session even when a local
     * one replaces it later or preparation ends with null.
     */
    var wvSdk: DrWvSDK? = null

    suspend fun prepareWvSdk(downloadMode: String?): DrWvSDK? {
        return suspendCoroutine { continuation ->
            try {
                val drmParams = DrmConfig(
                    token,
                    null
                )
                val wvParams = ContentData(
                    clipId,
                    downloadMode,
                    "",
                    drmParams
                )
                wvSdk = DrWvSDK.createWvSDK(AppContextHolder.getContext(), wvParams)
            } catch (e: Exception) {
                // A failure to create the streaming session ends preparation with null before the
                // file is checked.
                e.logPlayerError()
                continuation.resume(null)
                return@suspendCoroutine
            }

            // If getExternalFilesDir returns null, string concatenation makes the path begin with
            // null/.
            val path = AppContextHolder.getContext().getExternalFilesDir(null)?.absolutePath + "/$clipId/stream.mpd"
            val f = File(path)
            if (!f.exists()) {
                continuation.resume(wvSdk)
            } else {
                // For the local file the token moves to the second DrmConfig slot, and the
                // ContentData takes an empty string where the download mode went.
                val drmParams = DrmConfig(
                    null,
                    token
                )
                val absolutePath = f.absolutePath
                if (absolutePath != null) {
                    val wvSdkParams = ContentData(
                        clipId,
                        "",
                        absolutePath,
                        drmParams
                    )
                    val session = try {
                        DrWvSDK.createWvSDK(AppContextHolder.getContext(), wvSdkParams)
                    } catch (e: Exception) {
                        e.logPlayerError()
                        continuation.resume(null)
                        return@suspendCoroutine
                    }
                    try {
                        wvSdk = session
                        val drmSession = session as DrWvSDK

                        // A positive licenseDuration returns the local session as is. Otherwise
                        // offline mode gives null, and online mode calls downloadLicense, whose
                        // first callback resumes with null and whose second stores and resumes
                        // with the session.
                        if (drmSession.getDrmInformation().licenseDuration > 0) {
                            continuation.resume(drmSession)
                        } else {
                            // 오프라인 모드에서는 네트워크 확인을 생략
                            if (AppUtil.isOfflineMode()) {
                                continuation.resume(null)
                            } else {
                                drmSession.downloadLicense(
                                    { continuation.resume(null) },
                                    {
                                        wvSdk = drmSession
                                        continuation.resume(drmSession)
                                    }
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // By this point wvSdk already holds the local session, so an exception
                        // still returns it after logging.
                        e.logLogicError()
                        continuation.resume(wvSdk)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Clip ID가 다운로드되었는지 확인합니다.
         */
        fun isDownloaded(clipId: String): Boolean {
            // Uses the same path rule as prepareWvSdk, so the two agree on what counts as
            // downloaded.
            val path = AppContextHolder.getContext().getExternalFilesDir(null)?.absolutePath + "/$clipId/stream.mpd"
            return File(path).exists()
        }
    }

    /** [prepareWvSdk] and the downloaded check under the names the settings' cleanup calls. */
    suspend fun createSdk(downloadMode: String?): DrWvSDK? = prepareWvSdk(downloadMode)

    fun isDownloaded(clipId: String): Boolean = Companion.isDownloaded(clipId)
}
