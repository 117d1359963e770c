/*
 * Reads the device advertising ID from secure system settings and returns it only when ad tracking
 * is not limited and the value is UUID-shaped.
 */
package co.ab180.airbridge.core.collecting.advertisementid.runner

import android.content.Context
import android.provider.Settings
import co.ab180.airbridge.core.collecting.advertisementid.dto.IdentifierInfoDto
import co.ab180.airbridge.core.common.extension.isUUID

class AmazonIdentifierRunnerImpl(private val context: Context) : AmazonIdentifierRunner {

    val tag: String
        get() = "AmazonIdentifier"

    override suspend fun request(): IdentifierInfoDto? {
        return kotlin.runCatching {
            val contentResolver = context.contentResolver
            // getInt without a default throws when the setting is absent, and runCatching turns
            // that failure, or any other, into null.
            val limitAdTracking = Settings.Secure.getInt(contentResolver, "limit_ad_tracking")

            if (limitAdTracking == 0) {
                val uuid = Settings.Secure.getString(contentResolver, "advertising_id")

                if (uuid.isUUID()) {
                    // This is a non-local return from request, and the flag is always false here
                    // because only 0 reaches this point.
                    return IdentifierInfoDto(uuid, false)
                }
            }
            null
        }.getOrNull()
    }

    override fun close() {}
}
