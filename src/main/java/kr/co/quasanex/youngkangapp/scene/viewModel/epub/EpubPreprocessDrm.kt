/*
 * Checks a book's DRM before its content server starts. The DRM info and the stored license are
 * read in parallel on the IO dispatcher. startServer runs when there is no DRM info, when the
 * license matches it, or once a new license is acquired.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import android.content.Context

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubDrmManager

import org.readium.r2.streamer.parser.EpubParser

internal suspend fun EpubViewerViewModel.preprocessDrm(filePath: String, context: Context, bookId: String) {
    // License path inside the unpacked book folder, both read here and passed to acquireLicense.
    val drmLicenseFile = File("$filePath/META-INF/drm.license")

    // 스레드를 분리하여 처리한다
    val (drm, license) = coroutineScope {
        val drmDeferred = async(Dispatchers.IO) {
            EpubParser.readDrmInfo(filePath)
        }

        val licenseDeferred = async(Dispatchers.IO) {
            EpubParser.readLicense(drmLicenseFile)
        }

        // Deferred 객체가 완료될 때까지 결과를 기다린다
        val drm = drmDeferred.await()
        val license = licenseDeferred.await()
        drm to license
    }

    if (drm == null) {
        // 암호화 정보 없음 (DRM 문제 없음)
        startServer(context, filePath, bookId)
        return
    }

    // The license must exist, its token must match the DRM profile token and its hash must match
    // the origin hash. Otherwise a new license is acquired.
    val readDrmValidate = license != null && license.token == drm.profile.token && license.hash == drm.origin.hash

    if (readDrmValidate) {
        // 유효 라이선스 (DRM 문제 없음)
        startServer(context, filePath, bookId)
        return
    }

    // A null result from acquireLicense returns without starting the server.
    EpubDrmManager.acquireLicense(drmLicenseFile, drm) ?: return
    startServer(context, filePath, bookId)
}
