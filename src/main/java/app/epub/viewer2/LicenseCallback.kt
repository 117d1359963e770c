/*
 * Turns APIClient's license callback into a result for a suspended coroutine. Failure or an empty
 * license body resumes with null. A non-empty body is wrapped in a WelaaaLicense, written to
 * licenseFile, then returned.
 */
package app.epub.viewer2

import android.util.Log
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import kotlin.coroutines.resume
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubLicense
import org.readium.r2.shared.welaaa.WelaaaLicense
import org.readium.r2.streamer.parser.EpubParser

class LicenseCallback(val contentId: String, val userId: String, val deviceKey: String, val licenseFile: File, val continuation: CancellableContinuation<WelaaaLicense?>): APIClient.Result<Any?> {
    override fun onFailure(
        statusCode: Int,
        message: String
    ): Boolean {
        val continuation = continuation
        // isActive is false once the continuation is cancelled or already resumed, so it is
        // resumed at most once.
        if (continuation.isActive) {
            continuation.resume(null)
        }

        return false
    }

    override fun onSuccess(statusCode: Int, response: Any?) {
        val epubResponse = response as APIEpubLicense.Response?
        if (epubResponse != null) {
            val body = epubResponse.license
            val continuation = continuation
            if (body == null || body.length <= 0) {
                Log.d("LICENSE", "## epub license 획득 실패: ")
                if (continuation.isActive) {
                    continuation.resume(null)
                }

            } else {
                val license = WelaaaLicense(contentId, userId, deviceKey, body)
                // The license is written before resuming, so the resumed coroutine can rely on
                // licenseFile already holding it.
                EpubParser.writeLicense(licenseFile, license)
                if (continuation.isActive) {
                    continuation.resume(license)
                }

            }
        }
    }
}
