/*
 * Requests the Meta install referrer on the IO dispatcher for the given Facebook app id. A null id
 * returns null without making a request. A failure returns a MetaReferrerInfoDto holding only the
 * exception message, not null. close does nothing because no client is kept between calls.
 */
package co.ab180.airbridge.core.collecting.installreferrer.runner

import android.content.Context
import co.ab180.airbridge.core.collecting.installreferrer.dto.MetaReferrerInfoDto
import co.ab180.airbridge.core.thirdparty.facebook.installreferrer.MetaInstallReferrer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MetaInstallReferrerRunnerImpl(
    private val context: Context,
    private val facebookAppId: String?
) : MetaInstallReferrerRunner {

    override suspend fun request(): MetaReferrerInfoDto? = withContext(Dispatchers.IO) {
        // facebookAppId is a val, so after this check it is smart-cast to String for the
        // constructor call.
        if (facebookAppId == null) return@withContext null
        try {
            // A new MetaInstallReferrer is built on each call, and its result is copied field by
            // field.
            MetaInstallReferrer(context, facebookAppId).request()
                .let {
                    MetaReferrerInfoDto(
                        installReferrer = it.installReferrer,
                        actualTimestampSeconds = it.actualTimestampSeconds,
                        isCT = it.isCT
                    )
                }
        } catch (e: Exception) {
            // The error message is kept so callers can see why the lookup failed.
            MetaReferrerInfoDto(
                error = e.message
            )
        }
    }

    override fun close() {
        // do nothing
    }
}
