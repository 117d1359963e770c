/*
 * Gets an EPUB DRM license from the server and opens the EPUB viewer screen. acquireLicense turns
 * the callback-based license request into a suspend call and also writes the license it gets to a
 * file. presentEpubReader starts ViewerMainActivity from the current top activity and passes the
 * resolved file path and viewer options as extras.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.manager

import android.content.Intent
import android.util.Log
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubLicense
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import org.readium.r2.shared.welaaa.WelaaaDrm
import org.readium.r2.shared.welaaa.WelaaaLicense
import org.readium.r2.streamer.parser.EpubParser

object EpubDrmManager {

    /**
     * Suspends until a callback fires. Returns the license, or null when the response is missing,
     * the license text is null or empty, or the request fails.
     */
    suspend fun acquireLicense(licenseFile: File, welaaaDrm: WelaaaDrm): WelaaaLicense? =
        suspendCancellableCoroutine {

            val token = welaaaDrm.profile.token
            val hash = welaaaDrm.origin.hash
            val version = welaaaDrm.version

            val request = APIEpubLicense.Request()
            request.token = token
            request.hash = hash

            val result = object : APIClient.Result<APIEpubLicense.Response> {

                override fun onSuccess(code: Int, response: APIEpubLicense.Response?) {

                    if (null != response) {
                        val license = response.license
                        if (!license.isNullOrEmpty()) {
                            val welaaaLicense =
                                WelaaaLicense(version, token, hash, license)
                            // A usable license is written to licenseFile before the caller
                            // resumes, so the file exists once this returns non-null.
                            EpubParser.writeLicense(licenseFile, welaaaLicense)
                            // Each resume is guarded by isActive, so a cancelled wait or a later
                            // callback does not resume the continuation a second time. Cancelling
                            // does not stop the request itself.
                            if (it.isActive) {
                                it.resume(welaaaLicense)
                            }
                        } else {
                            Log.d("LICENSE", "## epub license 획득 실패: ")
                            if (it.isActive) {
                                it.resume(null)
                            }
                        }
                    } else if (it.isActive) {
                        it.resume(null)
                    }
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    if (it.isActive) {
                        it.resume(null)
                    }
                    return false
                }
            }
            request.send(PlaybackManager.instance, result)
        }

    fun presentEpubReader(
        fileCode: String,
        which: String = "",
        deepLink: String,
        isPreviewMode: Boolean = false,
    ) {
        // Without a current activity there is nothing to start the viewer from, so the call opens
        // nothing.
        val topActivity = ActivityManager.shared.currentActivity ?: return
        val filePath = EpubFilePathManager.getInternalEpubFilePath(topActivity, fileCode)
        val intent = Intent(topActivity, ViewerMainActivity::class.java).apply {
            putExtra("key_viewer_initialize_open", true)
            putExtra("key_file_path", filePath)
            putExtra("key_which", which)
            putExtra("key_preview_mode", isPreviewMode)
            // Assigning flags replaces any others. REORDER_TO_FRONT brings an existing
            // ViewerMainActivity to the front instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra("key_deep_link", deepLink)
        }
        topActivity.startActivity(intent)
    }

}
