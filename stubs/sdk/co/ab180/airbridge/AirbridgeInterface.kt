// Stand-in for Airbridge's AirbridgeInterface, the implementation Airbridge.kt forwards to (Airbridge's SDK is served by no registry reached here): it keeps the SDK's switches and the user/device data on the device, sends nothing, and answers every lookup that needs Airbridge's servers, a store or an advertising id with onFailure.
package co.ab180.airbridge

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import co.ab180.airbridge.common.AdvertisingIdInfo
import co.ab180.airbridge.common.AirbridgeTrackingBlocklist
import co.ab180.airbridge.common.AirbridgeTrackingLink
import co.ab180.airbridge.common.OnFailure
import co.ab180.airbridge.common.OnSuccess
import co.ab180.airbridge.common.ReferrerDetails
import co.ab180.airbridge.internal.AirbridgeFunctions
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID

class AirbridgeInterface : AirbridgeFunctions {

    private var sdkEnabled = false
    private var tracking = false
    private var inAppPurchaseTracking = false
    private val deviceUUID = UUID.randomUUID().toString()
    private val deviceAliases = mutableMapOf<String, String>()
    private val blocked = mutableSetOf<AirbridgeTrackingBlocklist>()
    private var pushToken: String? = null
    private var userID: String? = null
    private var userEmail: String? = null
    private var userPhone: String? = null
    private val userAliases = mutableMapOf<String, String>()
    private val userAttributes = mutableMapOf<String, Any>()

    private fun unavailable(onFailure: OnFailure?, what: String): Boolean {
        onFailure?.invoke(UnsupportedOperationException("$what is not available in the Airbridge stand-in"))
        return true
    }

    /**
     * Ignores the app and the option, and leaves tracking off until startTracking is called. The
     * real SDK, with its default option, starts tracking on its own once initialized.
     */
    override fun initializeSDK(app: Application, option: AirbridgeOption) {
        sdkEnabled = true
    }

    override fun enableSDK() {
        sdkEnabled = true
    }

    override fun disableSDK() {
        sdkEnabled = false
        tracking = false
    }

    override fun isSDKEnabled() = sdkEnabled

    /** Hands on the link the intent opens, if it has one. */
    override fun handleDeeplink(intent: Intent, onSuccess: OnSuccess<Uri>?) = handleDeeplink(intent, onSuccess, null)

    /**
     * Any intent that carries data counts, and its uri is passed on unchanged. The real SDK
     * returns true only for its own deep links, and hands on the app link that a tracking link
     * points to.
     */
    override fun handleDeeplink(intent: Intent, onSuccess: OnSuccess<Uri>?, onFailure: OnFailure?): Boolean {
        val link = intent.data ?: return false
        onSuccess?.invoke(link)
        return true
    }

    override fun handleDeferredDeeplink(onSuccess: OnSuccess<Uri>) = handleDeferredDeeplink(onSuccess, null)

    /**
     * The real SDK asks Airbridge's servers for the link an install came through. Here onFailure
     * runs at once, and true is still returned.
     */
    override fun handleDeferredDeeplink(onSuccess: OnSuccess<Uri>?, onFailure: OnFailure?) = unavailable(onFailure, "A deferred deep link")

    override fun startTracking() {
        tracking = true
    }

    override fun stopTracking() {
        tracking = false
    }

    override fun isTrackingEnabled() = tracking

    override fun startInAppPurchaseTracking() {
        inAppPurchaseTracking = true
    }

    override fun stopInAppPurchaseTracking() {
        inAppPurchaseTracking = false
    }

    override fun isInAppPurchaseTrackingEnabled() = inAppPurchaseTracking

    override fun fetchDeviceUUID(onSuccess: OnSuccess<String>?) = fetchDeviceUUID(onSuccess, null)

    /**
     * The id is random per instance, so each launch reports a new one, while the real SDK keeps
     * one id for the install. onFailure is never called.
     */
    override fun fetchDeviceUUID(onSuccess: OnSuccess<String>?, onFailure: OnFailure?): Boolean {
        onSuccess?.invoke(deviceUUID)
        return true
    }

    override fun fetchAirbridgeGeneratedUUID(onSuccess: OnSuccess<String>) = fetchAirbridgeGeneratedUUID(onSuccess, null)

    override fun fetchAirbridgeGeneratedUUID(onSuccess: OnSuccess<String>?, onFailure: OnFailure?) = fetchDeviceUUID(onSuccess, onFailure)

    override fun fetchGoogleAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>) = fetchGoogleAdvertisingIdInfo(onSuccess, null)

    override fun fetchGoogleAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>, onFailure: OnFailure?) = unavailable(onFailure, "An advertising id")

    override fun fetchHuaweiAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>) = fetchHuaweiAdvertisingIdInfo(onSuccess, null)

    override fun fetchHuaweiAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>, onFailure: OnFailure?) = unavailable(onFailure, "An advertising id")

    override fun fetchAmazonAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>) = fetchAmazonAdvertisingIdInfo(onSuccess, null)

    override fun fetchAmazonAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>, onFailure: OnFailure?) = unavailable(onFailure, "An advertising id")

    override fun fetchGoogleInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>) = fetchGoogleInstallReferrerDetails(onSuccess, null)

    override fun fetchGoogleInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>, onFailure: OnFailure?) = unavailable(onFailure, "An install referrer")

    override fun fetchHuaweiInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>) = fetchHuaweiInstallReferrerDetails(onSuccess, null)

    override fun fetchHuaweiInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>, onFailure: OnFailure?) = unavailable(onFailure, "An install referrer")

    override fun fetchGalaxyStoreInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>) = fetchGalaxyStoreInstallReferrerDetails(onSuccess, null)

    override fun fetchGalaxyStoreInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>, onFailure: OnFailure?) = unavailable(onFailure, "An install referrer")

    override fun fetchMetaInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>) = fetchMetaInstallReferrerDetails(onSuccess, null)

    override fun fetchMetaInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>, onFailure: OnFailure?) = unavailable(onFailure, "An install referrer")

    override fun setDeviceAlias(key: String, value: String) {
        deviceAliases[key] = value
    }

    override fun removeDeviceAlias(key: String) {
        deviceAliases -= key
    }

    override fun clearDeviceAlias() {
        deviceAliases.clear()
    }

    /** No push of the stand-in server is an uninstall-tracking one. */
    override fun isUninstallTrackingNotification(remoteMessage: RemoteMessage) = false

    override fun setUserID(id: String) {
        userID = id
    }

    override fun setUserAlias(key: String, value: String) {
        userAliases[key] = value
    }

    override fun removeUserAlias(key: String) {
        userAliases -= key
    }

    override fun clearUserAlias() {
        userAliases.clear()
    }

    override fun setUserEmail(email: String) {
        userEmail = email
    }

    override fun clearUserEmail() {
        userEmail = null
    }

    override fun setUserPhone(phone: String) {
        userPhone = phone
    }

    override fun clearUserPhone() {
        userPhone = null
    }

    override fun setUserAttribute(key: String, value: String) {
        userAttributes[key] = value
    }

    override fun setUserAttribute(key: String, value: Boolean) {
        userAttributes[key] = value
    }

    override fun setUserAttribute(key: String, value: Int) {
        userAttributes[key] = value
    }

    override fun setUserAttribute(key: String, value: Long) {
        userAttributes[key] = value
    }

    override fun setUserAttribute(key: String, value: Float) {
        userAttributes[key] = value
    }

    override fun setUserAttribute(key: String, value: Double) {
        userAttributes[key] = value
    }

    override fun removeUserAttribute(key: String) {
        userAttributes -= key
    }

    override fun clearUserAttributes() {
        userAttributes.clear()
    }

    override fun clearUser() {
        userID = null
        userEmail = null
        userPhone = null
        userAliases.clear()
        userAttributes.clear()
    }

    override fun clearUserID() {
        userID = null
    }

    /** Events go nowhere: the stand-in has no analytics server. */
    override fun trackEvent(category: String) {
    }

    override fun trackEvent(category: String, semanticAttributes: Map<String, Any?>) {
    }

    override fun trackEvent(category: String, semanticAttributes: Map<String, Any?>, customAttributes: Map<String, Any?>) {
    }

    override fun impression(trackingLink: Uri) = impression(trackingLink, null, null)

    override fun impression(trackingLink: Uri, onSuccess: OnSuccess<Unit>?) = impression(trackingLink, onSuccess, null)

    override fun impression(trackingLink: Uri, onSuccess: OnSuccess<Unit>?, onFailure: OnFailure?) = unavailable(onFailure, "A tracking link")

    override fun click(trackingLink: Uri) = click(trackingLink, null, null)

    override fun click(trackingLink: Uri, onSuccess: OnSuccess<Unit>?) = click(trackingLink, onSuccess, null)

    override fun click(trackingLink: Uri, onSuccess: OnSuccess<Unit>?, onFailure: OnFailure?) = unavailable(onFailure, "A tracking link")

    override fun blockTrackingItem(item: AirbridgeTrackingBlocklist) {
        blocked += item
    }

    override fun allowTrackingItem(item: AirbridgeTrackingBlocklist) {
        blocked -= item
    }

    /**
     * The token is only kept here, while the real SDK sends it on for uninstall tracking.
     */
    override fun registerPushToken(token: String) {
        pushToken = token
    }

    override fun createTrackingLink(channel: String, option: Map<String, Any>, onSuccess: OnSuccess<AirbridgeTrackingLink>?) {
        createTrackingLink(channel, option, onSuccess, null)
    }

    override fun createTrackingLink(channel: String, option: Map<String, Any>, onSuccess: OnSuccess<AirbridgeTrackingLink>?, onFailure: OnFailure?) {
        unavailable(onFailure, "A tracking link")
    }

    /**
     * Adds no bridge to the web view. The real SDK makes its web interface reachable from the
     * page's script.
     */
    override fun setWebInterface(webView: WebView, webToken: String) {
    }

    /** No web bridge: the script does nothing. */
    override fun createWebInterfaceScript(webToken: String, postMessageScript: String?) = ""

    override fun handleWebInterfaceCommand(command: String) {
    }
}
