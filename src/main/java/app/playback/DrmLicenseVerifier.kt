/*
 * Checks a book's stored DRM license against its DRM info and asks the server for a new license
 * when they disagree. The DRM info and the license file under META-INF are read at the same time
 * on the IO dispatcher, in the caller's scope. Once both reads are awaited, missing DRM info ends
 * the call. Otherwise a request carrying the profile token and origin hash is sent with a
 * LicenseCallback, which resumes the suspended call.
 */
package app.playback

import app.epub.viewer2.LicenseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import playback.PlaybackController
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubLicense
import org.readium.r2.shared.welaaa.WelaaaDrm
import org.readium.r2.streamer.parser.EpubParser
import org.readium.r2.shared.welaaa.WelaaaLicense
import java.io.File

internal class DrmLicenseVerifier(private val bookPath: String) {

    /**
     * Both reads are started in the given scope, so it must stay active until they finish; an
     * exception from either read is rethrown by its await.
     */
    suspend fun verify(scope: CoroutineScope) {
        val drmDeferred = scope.async(Dispatchers.IO) {
            EpubParser.readDrmInfo(bookPath)
        }
        val licensePath = "$bookPath/META-INF/drm.license"
        val licenseFile = File(licensePath)
        val licenseDeferred = scope.async(Dispatchers.IO) {
            EpubParser.readLicense(licenseFile)
        }
        val drmInfo: WelaaaDrm? = drmDeferred.await()
        val license: WelaaaLicense? = licenseDeferred.await()
        // Without DRM info there is no token or hash to send, so the call returns and leaves the
        // license file as it is.
        if (drmInfo == null) return

        // Nothing to request when the stored license already matches the DRM info.
        if (license != null &&
            license.token == drmInfo.profile.token &&
            license.hash == drmInfo.origin.hash) return

        val token = drmInfo.profile.token
        val hash = drmInfo.origin.hash
        val version = drmInfo.version
        val body = APIEpubLicense.Request().apply {
            this.token = token
            this.hash = hash
        }
        // Suspends until LicenseCallback resumes the continuation it receives along with the
        // license file; the value it resumes with is discarded here.
        suspendCancellableCoroutine<WelaaaLicense?> { continuation ->
            body.send(
                PlaybackController.instance,
                LicenseCallback(version, token, hash, licenseFile, continuation),
            )
        }
    }
}
