/*
 * Loads a book's PDF content and hands a PdfRenderer for it to the host, first checking whether
 * the book is protected. It reads the DRM info and the stored license file in parallel. Without
 * DRM info it opens OEBPS/content.pdf directly. With a stored license whose token and hash match
 * the DRM info it goes straight to PdfContentLoader; otherwise it asks the server for a license
 * first. Every renderer reaches the host through host.pdfRenderer.value.
 */
package app.epub.pdf

import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfFileManager

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import app.epub.viewer2.LicenseCallback
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubLicense
import org.readium.r2.shared.welaaa.WelaaaLicense
import org.readium.r2.streamer.parser.EpubParser
import playback.PlaybackController

class EpubLicenseLoader(
    private val bookPath: String,
    private val host: PdfFileManager,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-block form the reader launches (scope.launch(block = EpubLicenseLoader(path, host, null))). */
    constructor(bookPath: String, host: PdfFileManager, completion: Continuation<Unit>?) : this(bookPath, host)

    /**
     * The scope argument is ignored, and the work runs in load's own child scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        load()
    }

    /**
     * Both reads run on Dispatchers.IO inside coroutineScope, so a failure in one cancels the
     * other and is rethrown here, and load returns only after both have finished.
     */
    suspend fun load() = coroutineScope {
        val infoDeferred = async(Dispatchers.IO) { EpubParser.readDrmInfo(bookPath) }
        val licenseFilePath = "$bookPath/META-INF/drm.license"
        val licenseFile = File(licenseFilePath)
        val licenseDeferred = async(Dispatchers.IO) { EpubParser.readLicense(licenseFile) }

        val awaitedInfo = infoDeferred.await()
        val awaitedLicense = licenseDeferred.await()

        val drmInfo = awaitedInfo

        // Null DRM info means an unprotected book, so the PDF is opened as it is. A missing file
        // is swallowed and leaves the host's renderer unchanged instead of failing the load.
        if (drmInfo == null) {
            File("$bookPath/OEBPS").let { dir ->
                if (!dir.exists()) dir.mkdirs()
            }
            try {
                PdfRenderer(
                    ParcelFileDescriptor.open(
                        File("$bookPath/OEBPS/content.pdf"),
                        ParcelFileDescriptor.MODE_READ_ONLY
                    )
                ).let { pdfRenderer ->
                    host.pdfRenderer.value = pdfRenderer
                }
            } catch (_: FileNotFoundException) {
            }
            return@coroutineScope
        }

        // The stored license is reused only when it exists and both its token and its hash equal
        // the DRM info's. For example, a stored token of A against a profile token of B triggers a
        // new request even if the hashes match.
        if (awaitedLicense == null ||
            awaitedLicense.token != drmInfo.profile.token ||
            awaitedLicense.hash != drmInfo.origin.hash
        ) {
            val token = drmInfo.profile.token
            val hash = drmInfo.origin.hash
            val version = drmInfo.version

            // Suspends until LicenseCallback resumes the continuation. A null result means no
            // license was obtained, and nothing is loaded.
            val license = suspendCancellableCoroutine<WelaaaLicense?> { continuation ->
                APIEpubLicense.Request().apply {
                    this.token = token
                    this.hash = hash
                }.send(
                    PlaybackController.instance,
                    LicenseCallback(version, token, hash, licenseFile, continuation)
                )
            }

            if (license != null) {
                withContext(Dispatchers.IO) {
                    PdfContentLoader(
                        host = host,
                        bookRoot = bookPath,
                        drmInfo = drmInfo,
                        licenseInfo = license,
                    ).load()
                }
            }
        } else {
            withContext(Dispatchers.IO) {
                PdfContentLoader(
                    host = host,
                    bookRoot = bookPath,
                    drmInfo = drmInfo,
                    licenseInfo = awaitedLicense,
                ).load()
            }
        }
    }
}
