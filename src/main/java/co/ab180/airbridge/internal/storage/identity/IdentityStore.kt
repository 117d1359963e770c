/*
 * Declares a key-value contract for device and user identity. Aliases and attributes can be edited
 * one entry at a time or replaced as whole maps. It also covers identity strings, timestamps,
 * status flags, log level and timezone, plus a reset.
 */
package co.ab180.airbridge.internal.storage.identity

interface IdentityStore {
    /**
     * Setters for single entries return a Boolean, while removing and clearing return nothing.
     */
    fun setDeviceAlias(key: String, value: String): Boolean
    fun setUserAlias(key: String, value: String): Boolean
    fun removeDeviceAlias(key: String)
    fun removeUserAlias(key: String)
    fun clearDeviceAlias()
    fun clearUserAlias()
    /**
     * Attribute values are typed Any, unlike aliases and traits, which hold strings only.
     */
    fun setAttribute(key: String, value: Any): Boolean
    fun removeUserAttribute(key: String)
    fun clearUserAttributes()

    fun getDeviceAliases(): Map<String, String>
    fun setDeviceAliases(aliases: Map<String, String>)
    fun getUserAliases(): Map<String, String>
    fun setUserAliases(aliases: Map<String, String>)
    fun getUserAttributes(): Map<String, Any>
    fun setUserAttributes(attributes: Map<String, Any>)
    fun getUserTraits(): Map<String, String>
    fun setUserTraits(traits: Map<String, String>)

    /**
     * deviceId is non-null, while most other identity strings here are nullable.
     */
    var deviceId: String
    var userId: String?
    var userName: String?
    var pushToken: String?
    val appName: String
    val sdkVersion: String
    fun setAppVersion(value: String)
    var userToken: String?
    var userPhone: String?
    fun setUserEmail(value: String?)
    var installTime: Long
    var sessionTime: Long
    var lastSessionTime: Long

    var isReady: Boolean
    var isOptedOut: Boolean
    var isInitialized: Boolean
    var isFirstLaunch: Boolean
    var isTrackingEnabled: Boolean
    var isSessionActive: Boolean
    var isInstallEventSent: Boolean

    var logLevel: String
    var timezone: String

    /**
     * Reset the storage.
     */
    fun reset()
}
