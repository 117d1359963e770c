/*
 * Declares the store behind user and device identity: device UUID, advertising ID, device and user
 * aliases, user fields and attributes, device info, blocklist items and tracking links. Suspending
 * members must be called from a coroutine, and the others are plain calls.
 */
package co.ab180.airbridge.internal

import co.ab180.airbridge.common.AirbridgeTrackingBlocklist
import co.ab180.airbridge.common.AirbridgeTrackingLink
import co.ab180.airbridge.internal.network.response.TrackingLinkResult
import co.ab180.airbridge.internal.info.DeviceInfoType

interface AirbridgeUserStore {
    fun getDeviceUuid(): String
    suspend fun getAdId(): String
    suspend fun getAdIdValue(): String
    fun refreshAdIdInfo()

    /**
     * The nullable parameter defaults to null, so firstOpen() can also be called with no argument.
     */
    fun firstOpen(firstOpen: Boolean? = null): Boolean
    /**
     * Both timestamp updaters default time to System.currentTimeMillis() when called with no
     * argument, and return a Long.
     */
    fun updateEventTransmitIntervalTimestamp(time: Long = System.currentTimeMillis()): Long
    /**
     * Unlike the updaters, this check takes the time explicitly, with no default.
     */
    fun isEventTransmitDue(currentTime: Long): Boolean
    fun updateBackgroundedTimestamp(time: Long = System.currentTimeMillis()): Long
    suspend fun getSessionState(clickAction: kotlin.jvm.functions.Function1)

    suspend fun getDeviceAlias(key: String): String
    fun hasDeviceAlias(key: String): Boolean
    fun clearDeviceAlias()

    suspend fun getDeviceInfo(infoType: DeviceInfoType): String

    fun setUserEmail(email: String)
    fun setUserID(id: String)
    fun setUserPhone(phone: String)
    fun setUserAlias(key: String, value: String)
    fun setDeviceAlias(key: String, value: String)
    fun setDeviceAttribute(key: String, value: Any)
    suspend fun getTrackingLinkResult(id: String, label: String): TrackingLinkResult
    fun clearUserAlias()
    suspend fun getSdkState()
    fun removeDeviceAlias(key: String)
    fun clearUserAttributes()
    fun clearUser()
    fun blockTrackingItem(item: AirbridgeTrackingBlocklist)
    fun allowTrackingItem(item: AirbridgeTrackingBlocklist)

    suspend fun createTrackingLink(name: String, params: Map<String, Any>): AirbridgeTrackingLink
}
