/*
 * Decrypts a protected book's OEBPS/content.pdf into the app cache and publishes a PdfRenderer for
 * it to the host. The container gets the DRM info, the license and the site id before decrypting.
 * load blocks while it works, so callers run it on an IO dispatcher.
 */
package app.epub.pdf

import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfFileManager

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import org.readium.r2.shared.welaaa.WelaaaDrm
import org.readium.r2.shared.welaaa.WelaaaLicense
import org.readium.r2.streamer.container.ContainerEpubDirectory
import org.readium.r2.streamer.parser.EpubParser

class PdfContentLoader(
    private val host: PdfFileManager,
    private val bookRoot: String,
    private val drmInfo: WelaaaDrm,
    private val licenseInfo: WelaaaLicense,
) {
    fun load() {
        val cacheRoot = host.context.cacheDir

        val temporaryFolder = File("${cacheRoot}/temp")
        val decryptedFile = File("${cacheRoot}/temp/content.pdf")

        // The decrypt call returns a nullable Boolean. A null result skips both branches, so
        // nothing is opened or cleaned up.
        ContainerEpubDirectory(bookRoot).apply {
            setWelaaaDrm(drmInfo)
            setWelaaaLicense(licenseInfo)
            setSite_id(EpubParser.SITE_ID)

        }.dataDecryptInputStream("OEBPS/content.pdf", temporaryFolder)?.let { success ->
            if (!success) {
                // On failure the whole temp folder is removed, not just the partial output.
                File(temporaryFolder.absolutePath).let { f ->
                    if (f.exists()) f.deleteRecursively()
                }
            } else {
                if (decryptedFile.exists()) {
                    PdfRenderer(
                        ParcelFileDescriptor.open(
                            decryptedFile,
                            ParcelFileDescriptor.MODE_READ_ONLY
                        )
                    ).let { pdfRenderer ->
                        host.pdfRenderer.value = pdfRenderer
                        // The decrypted file is deleted only after its descriptor is open, because
                        // the open descriptor can still read the unlinked file. Deleting it first
                        // would make the open throw.
                        File(decryptedFile.absolutePath).let { f ->
                            if (f.exists()) f.delete()
                        }
                    }
                }
            }
        }
    }
}
