/*
 * Gets the Google advertising ID through a generic service-client runner and keeps it only when it
 * parses as a UUID.
 */
package co.ab180.airbridge.core.collecting.advertisementid.runner

import android.content.Context
import co.ab180.airbridge.core.collecting.advertisementid.dto.IdentifierInfoDto
import co.ab180.airbridge.core.collecting.common.ServiceClientRunner
import co.ab180.airbridge.core.common.extension.isUUID
import co.ab180.airbridge.core.thirdparty.google.identifier.AdvertisingInfo
import co.ab180.airbridge.core.thirdparty.google.identifier.GoogleAdvertisingIdClient

class GoogleIdentifierRunnerImpl(context: Context) : GoogleIdentifierRunner {
    /**
     * The lambda gives the runner a GoogleAdvertisingIdClient built from the given context.
     */
    private val serviceClientRunner = ServiceClientRunner<AdvertisingInfo> { GoogleAdvertisingIdClient(context) }

    override suspend fun request(): IdentifierInfoDto? {
        return serviceClientRunner.request()?.let {
            // A non-UUID ID discards the whole result, including the tracking flag.
            if (it.id.isUUID()) {
                IdentifierInfoDto(it.id, it.limitAdTrackingEnabled)
            } else {
                null
            }
        }
    }

    override fun close() {
        serviceClientRunner.close()
    }
}
