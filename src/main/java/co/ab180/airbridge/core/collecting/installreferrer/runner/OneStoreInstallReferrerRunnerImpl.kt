/*
 * Fetches install referrer details from the ONE store client on the IO dispatcher and maps them
 * into a DTO. The result is null when the response, its PID or its referrer is missing. close
 * releases the same client object that request uses.
 */
package co.ab180.airbridge.core.collecting.installreferrer.runner

import android.content.Context
import co.ab180.airbridge.core.collecting.installreferrer.dto.OneStoreReferrerInfoDto
import co.ab180.airbridge.core.thirdparty.onestore.installreferrer.OneStoreInstallReferrerClients
import co.ab180.airbridge.core.thirdparty.onestore.installreferrer.ReferrerDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OneStoreInstallReferrerRunnerImpl(context: Context) : OneStoreInstallReferrerRunner {
    private val clients = OneStoreInstallReferrerClients(context)

    override suspend fun request(): OneStoreReferrerInfoDto? = withContext(Dispatchers.IO) {
        return@withContext try {
            val response: ReferrerDetails = clients.use { it.request() } ?: return@withContext null

            OneStoreReferrerInfoDto(
                oneStorePID = response.oneStorePID ?: return@withContext null,
                referrer = response.installReferrer ?: return@withContext null,
                referrerClickTimestampSeconds = response.referrerClickTimestampSeconds,
                installBeginTimestampSeconds = response.installBeginTimestampSeconds
            )
        } catch (e: Exception) {
            // Any exception thrown by the client call or by building the DTO is swallowed here, so
            // callers only ever see null.
            null
        }
    }

    override fun close() {
        clients.close()
    }
}
