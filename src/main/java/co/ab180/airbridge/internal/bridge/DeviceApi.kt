/*
 * Declares device-level operations: two identifier fetches that report through callbacks and
 * return a Boolean, plus synchronous calls that set, remove or clear device aliases and allow or
 * block blocklist items.
 */
package co.ab180.airbridge.internal.bridge

import co.ab180.airbridge.common.AirbridgeTrackingBlocklist
import co.ab180.airbridge.common.OnFailure
import co.ab180.airbridge.common.OnSuccess

interface DeviceApi {
    fun fetchDeviceUUID(onSuccess: OnSuccess<String>, onFailure: OnFailure): Boolean
    fun fetchAirbridgeGeneratedUUID(onSuccess: OnSuccess<String>, onFailure: OnFailure): Boolean
    fun setDeviceAlias(key: String, value: String)
    fun removeDeviceAlias(key: String)
    fun clearDeviceAlias()
    fun allowTrackingItem(item: AirbridgeTrackingBlocklist)
    fun blockTrackingItem(item: AirbridgeTrackingBlocklist)
}
