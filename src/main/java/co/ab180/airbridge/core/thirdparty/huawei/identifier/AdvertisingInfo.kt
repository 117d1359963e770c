/*
 * Holds one advertising identifier with its limit-ad-tracking flag, as returned together.
 */
package co.ab180.airbridge.core.thirdparty.huawei.identifier

data class AdvertisingInfo(
    val id: String,
    val limitAdTrackingEnabled: Boolean,
)
