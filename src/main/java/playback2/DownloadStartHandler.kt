/*
 * Chains a DRM content download into a license download, picked by kind. Any kind other than 0
 * checks the DRM manager's downloader and content URL, then launches a ContentDownloadJob on the
 * Default dispatcher. That job gets a kind-0 handler of this class, which expects DrmInitData and
 * launches a LicenseDownloadJob. A key set id reaches onSuccess through CallbackInvoker kind 1,
 * and validation errors reach onError through kind 2.
 */
package playback2

import androidx.media3.common.DrmInitData
import android.net.Uri
import drm.ContentDownloadJob
import exception.DownloadSetupException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import license.LicenseDownloadJob

class DownloadStartHandler(
    val manager: PlayerControlFragment,
    val onSuccess: ((Any?) -> Any?)?,
    val onError: ((Any?) -> Any?)?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val data = o as DrmInitData
                val licenseHelper = manager.licenseHelper
                val onKeySetId = CallbackInvoker(1, onSuccess)
                val onLicenseError = CallbackInvoker(2, onError)
                CoroutineScope(Dispatchers.Default).launch(
                    block = LicenseDownloadJob(licenseHelper, data, onKeySetId, onLicenseError)
                )
            }
            else -> {
                val drmManager = manager.drmManager
                val onDownloaded = DownloadStartHandler(manager, onSuccess, onError, 0)
                // CallbackInvoker kind 0 casts to DownloadException, so the setup errors below
                // reach onError only as that type.
                val errorCallback = CallbackInvoker(0, onError)
                val downloader = drmManager.downloader
                if (downloader == null) {
                    // A missing downloader or URL reports the error at once and launches no job.
                    errorCallback.invoke(DownloadSetupException("downloader object is null", 0))
                } else {
                    val url = drmManager.content.url
                    if (url == null) {
                        errorCallback.invoke(DownloadSetupException("content url is null", 0))
                    } else {
                        val uri = Uri.parse(url)
                        CoroutineScope(Dispatchers.Default).launch(
                            block = ContentDownloadJob(uri, drmManager, downloader, errorCallback, onDownloaded)
                        )
                    }
                }
            }
        }
        return Unit
    }
}
