/*
 * Declares the suspend-based contract for gathering device, app, install id, advertising id and
 * consent data, plus blocking or allowing tracking blocklist items, reading the SDK signature and
 * refreshing advertising id info.
 */
package co.ab180.airbridge.internal.referrer

import co.ab180.airbridge.common.AirbridgeTrackingBlocklist
import co.ab180.airbridge.internal.network.model.AppInfo
import co.ab180.airbridge.internal.network.model.DeviceInfo

interface DeviceInfoProvider2 {
    suspend fun fetchDeviceInfo(useCache: Boolean, deviceIdData: Map<String, String>, referralData: Map<String, Any>): DeviceInfo

    suspend fun fetchInstallId(): String

    suspend fun fetchAdvertisingId(): String

    suspend fun fetchConsentState(isInitialLaunch: Boolean): InstallReferrers

    fun blockTrackingItem(item: AirbridgeTrackingBlocklist)

    fun allowTrackingItem(item: AirbridgeTrackingBlocklist)

    suspend fun fetchAppInfo(): AppInfo

    fun getSdkSignature(): String

    fun refreshAdIdInfo()
}
