/*
 * Declares suspending lookups for referrer details from four stores and for advertising-id info
 * from three ranked sources, each with a nullable result.
 */
package co.ab180.airbridge.internal.referrer

import co.ab180.airbridge.common.AdvertisingIdInfo
import co.ab180.airbridge.common.ReferrerDetails

internal interface ReferrerInfoSource {
    /**
     * Every member suspends, so callers must invoke them from a coroutine.
     */
    suspend fun fetchGoogleReferrerDetails(): ReferrerDetails?
    suspend fun fetchHuaweiReferrerDetails(): ReferrerDetails?
    suspend fun fetchGalaxyStoreReferrerDetails(): ReferrerDetails?
    suspend fun fetchMetaReferrerDetails(): ReferrerDetails?
    suspend fun fetchPrimaryAdvertisingIdInfo(): AdvertisingIdInfo?
    suspend fun fetchSecondaryAdvertisingIdInfo(): AdvertisingIdInfo?
    suspend fun fetchTertiaryAdvertisingIdInfo(): AdvertisingIdInfo?
}
