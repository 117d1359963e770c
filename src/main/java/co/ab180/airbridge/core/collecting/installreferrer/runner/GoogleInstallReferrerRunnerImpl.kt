/*
 * Requests the Google Play install referrer on the IO dispatcher through a ServiceClientRunner
 * that wraps a GoogleInstallReferrerClient, and copies its fields into a GoogleReferrerInfoDto.
 * The result is null when the runner returns nothing, the referrer string is null, or an exception
 * is thrown. close releases the same runner that request uses.
 */
package co.ab180.airbridge.core.collecting.installreferrer.runner

import android.content.Context
import co.ab180.airbridge.core.collecting.common.ServiceClientRunner
import co.ab180.airbridge.core.collecting.installreferrer.dto.GoogleReferrerInfoDto
import co.ab180.airbridge.core.thirdparty.google.installreferrer.GoogleInstallReferrerClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GoogleInstallReferrerRunnerImpl(context: Context) : GoogleInstallReferrerRunner {
    private val clientRunner = ServiceClientRunner { GoogleInstallReferrerClient(context) }

    override suspend fun request(): GoogleReferrerInfoDto? = withContext(Dispatchers.IO) {
        try {
            clientRunner.request()
                ?.let {
                    // The referrer string is the only required field: if it is null,
                    // return@withContext yields null for the whole call. The client and server
                    // timestamps, the instant param and the install version are passed through as
                    // they are.
                    GoogleReferrerInfoDto(
                        installReferrer = it.installReferrer ?: return@withContext null,
                        referrerClickTimestampSeconds = it.referrerClickTimestampSeconds,
                        referrerClickTimestampServerSeconds = it.referrerClickTimestampServerSeconds,
                        installBeginTimestampSeconds = it.installBeginTimestampSeconds,
                        installBeginTimestampServerSeconds = it.installBeginTimestampServerSeconds,
                        googlePlayInstantParam = it.googlePlayInstantParam,
                        installVersion = it.installVersion
                    )
                }
        } catch (e: Exception) {
            // Exceptions from the client or from the mapping become null rather than reaching the
            // caller.
            null
        }
    }

    override fun close() {
        clientRunner.close()
    }
}
