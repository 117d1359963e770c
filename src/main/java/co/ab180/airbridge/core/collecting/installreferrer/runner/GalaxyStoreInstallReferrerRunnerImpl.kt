/*
 * Fetches the Galaxy Store install referrer on the IO dispatcher through a client wrapped in a
 * ServiceClientRunner, and maps the result into a GalaxyStoreReferrerInfoDto. No result, a null
 * referrer string or a thrown exception all give null. request and close go through the same
 * runner instance.
 */
package co.ab180.airbridge.core.collecting.installreferrer.runner

import android.content.Context
import co.ab180.airbridge.core.collecting.common.ServiceClientRunner
import co.ab180.airbridge.core.collecting.installreferrer.dto.GalaxyStoreReferrerInfoDto
import co.ab180.airbridge.core.thirdparty.samsungapps.installreferrer.GalaxyStoreInstallReferrerClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GalaxyStoreInstallReferrerRunnerImpl(
    context: Context
) : GalaxyStoreInstallReferrerRunner {
    private val clientRunner = ServiceClientRunner { GalaxyStoreInstallReferrerClient(context) }

    override suspend fun request(): GalaxyStoreReferrerInfoDto? = withContext(Dispatchers.IO) {
        try {
            clientRunner.request()
                ?.let {
                    // A null installReferrer returns null from the whole withContext block instead
                    // of building a DTO. Both timestamps are copied unchanged.
                    GalaxyStoreReferrerInfoDto(
                        installReferrer = it.installReferrer ?: return@withContext null,
                        referrerClickTimestampSeconds = it.referrerClickTimestampSeconds,
                        installBeginTimestampSeconds = it.installBeginTimestampSeconds
                    )
                }
        } catch (e: Exception) {
            // Any Exception is turned into null, so callers cannot tell a failure from missing
            // data.
            null
        }
    }

    override fun close() {
        clientRunner.close()
    }
}
