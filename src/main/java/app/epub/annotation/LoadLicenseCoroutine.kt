/*
 * Checks an EPUB's DRM data against its stored license file and fetches a new license when they
 * disagree, then opens the book through the view model's epub manager. The DRM info and the
 * license file are read in parallel on the IO dispatcher. A book with no DRM info opens at once.
 * If the license fetch returns null, the book is never opened.
 */
package app.epub.annotation

import android.content.Context
import app.epub.viewer2.LicenseCallback
import playback.PlaybackController
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubLicense
import org.readium.r2.shared.welaaa.WelaaaLicense
import org.readium.r2.streamer.parser.EpubParser

suspend fun loadLicense(
    epubPath: String,
    owner: EpubViewerViewModel,
    context: Context,
    bookId: String,
) {
    val licenseFilePath = "$epubPath/META-INF/drm.license"
    val licenseFile = File(licenseFilePath)
    // coroutineScope waits for both async reads, so both results are ready before any check runs.
    val (drm, license) = coroutineScope {
        val drmDeferred = async(Dispatchers.IO) {
            EpubParser.readDrmInfo(epubPath)
        }
        val licenseDeferred = async(Dispatchers.IO) {
            EpubParser.readLicense(licenseFile)
        }
        drmDeferred.await() to licenseDeferred.await()
    }
    if (drm == null) {
        with(owner.epubManager) {
            this.bookId = bookId
            startEpub(context, epubPath)
        }
        return
    }
    // A new license is requested when none is stored, or when its token or hash differs from the
    // DRM profile token or the origin hash.
    if (license == null || license.token != drm.profile.token || license.hash != drm.origin.hash) {
        val token = drm.profile.token
        val hash = drm.origin.hash
        val version = drm.version
        // Suspends until LicenseCallback resumes cont; the license file path is handed to that
        // callback as well.
        val licenseResult: WelaaaLicense? = suspendCancellableCoroutine { cont ->
            APIEpubLicense.Request().apply {
                this.token = token
                this.hash = hash
            }.send(
                PlaybackController.instance,
                LicenseCallback(
                    contentId = version,
                    userId = token,
                    deviceKey = hash,
                    licenseFile = licenseFile,
                    continuation = cont
                )
            )
        }
        // A null license ends the function here without calling startEpub.
        if (licenseResult == null) return
    }
    // bookId is assigned before startEpub runs, just as in the no-DRM branch above.
    with(owner.epubManager) {
        this.bookId = bookId
        startEpub(context, epubPath)
    }
}
