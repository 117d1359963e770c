/*
 * Exposes the SDK's public API as static-style calls on the Airbridge class. Each method of the
 * companion object passes its arguments unchanged to one shared AirbridgeInterface instance and
 * returns that instance's result. The companion implements AirbridgeFunctions, so any abstract
 * member added to that interface must also be implemented and forwarded here. Every member carries
 * @JvmStatic, which lets Java code write Airbridge.trackEvent(...) directly instead of going
 * through the companion. This class keeps no state of its own, so any rules about call order or
 * threading come from the shared instance.
 */
package co.ab180.airbridge

import kotlin.Unit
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
import java.io.IOException

/**
 * The class has no members of its own and exists only to host the companion, so an Airbridge
 * instance gives access to nothing that the static calls do not.
 */
class Airbridge {

    /**
     * Because the companion is named Interface, Java can reach it as Airbridge.Interface, and
     * Kotlin code can pass Airbridge itself wherever an AirbridgeFunctions is expected. The JVM
     * initializes the companion on first access, and that is when the shared instance is built.
     */
    companion object Interface : AirbridgeFunctions {

        /**
         * The Application and option are forwarded as they are. Nothing here checks for a repeated
         * call, or for other calls made before this one, so those cases are handled by the shared
         * instance, if at all.
         */
        @JvmStatic
        override fun initializeSDK(app: Application, option: AirbridgeOption) {
            airbridgeInterface.initializeSDK(app, option)
        }

        @JvmStatic
        override fun clearDeviceAlias() {
            airbridgeInterface.clearDeviceAlias()
        }

        @JvmStatic
        override fun clearUser() {
            airbridgeInterface.clearUser()
        }

        @JvmStatic
        override fun clearUserAlias() {
            airbridgeInterface.clearUserAlias()
        }

        @JvmStatic
        override fun clearUserAttributes() {
            airbridgeInterface.clearUserAttributes()
        }

        @JvmStatic
        override fun clearUserEmail() {
            airbridgeInterface.clearUserEmail()
        }

        @JvmStatic
        override fun clearUserID() {
            airbridgeInterface.clearUserID()
        }

        @JvmStatic
        override fun clearUserPhone() {
            airbridgeInterface.clearUserPhone()
        }

        @JvmStatic
        @Throws(IOException::class)
        override fun disableSDK() {
            airbridgeInterface.disableSDK()
        }

        @JvmStatic
        override fun enableSDK() {
            airbridgeInterface.enableSDK()
        }

        /**
         * The three is...Enabled queries return the shared instance's answer directly, with no
         * caching here, so every call asks the shared instance again.
         */
        @JvmStatic
        override fun isSDKEnabled(): Boolean {
            return airbridgeInterface.isSDKEnabled()
        }

        @JvmStatic
        override fun isInAppPurchaseTrackingEnabled(): Boolean {
            return airbridgeInterface.isInAppPurchaseTrackingEnabled()
        }

        @JvmStatic
        override fun isTrackingEnabled(): Boolean {
            return airbridgeInterface.isTrackingEnabled()
        }

        /**
         * The push token and the RemoteMessage check below go straight through. Whether a message
         * counts as an uninstall-tracking notification is decided entirely by the shared instance.
         */
        @JvmStatic
        override fun registerPushToken(token: String) {
            airbridgeInterface.registerPushToken(token)
        }

        @JvmStatic
        override fun isUninstallTrackingNotification(remoteMessage: RemoteMessage): Boolean {
            return airbridgeInterface.isUninstallTrackingNotification(remoteMessage)
        }

        /**
         * The alias and attribute calls take a key, but no check happens here. Duplicate keys,
         * empty keys and overwriting an existing key are all left to the shared instance.
         */
        @JvmStatic
        override fun removeDeviceAlias(key: String) {
            airbridgeInterface.removeDeviceAlias(key)
        }

        @JvmStatic
        override fun removeUserAlias(key: String) {
            airbridgeInterface.removeUserAlias(key)
        }

        @JvmStatic
        override fun removeUserAttribute(key: String) {
            airbridgeInterface.removeUserAttribute(key)
        }

        @JvmStatic
        override fun setDeviceAlias(key: String, value: String) {
            airbridgeInterface.setDeviceAlias(key, value)
        }

        @JvmStatic
        override fun setUserAlias(key: String, value: String) {
            airbridgeInterface.setUserAlias(key, value)
        }

        /**
         * The six setUserAttribute overloads carry the value's type through to the shared
         * instance, because Kotlin picks an overload from the static type at compile time. For
         * example, 3 selects Int, 3L selects Long, 3.0 selects Double, 3.0f selects Float, "3"
         * selects String and true selects Boolean. A value held as Any matches none of them and
         * will not compile.
         */
        @JvmStatic
        override fun setUserAttribute(key: String, value: Double) {
            airbridgeInterface.setUserAttribute(key, value)
        }

        @JvmStatic
        override fun setUserAttribute(key: String, value: Float) {
            airbridgeInterface.setUserAttribute(key, value)
        }

        @JvmStatic
        override fun setUserAttribute(key: String, value: Int) {
            airbridgeInterface.setUserAttribute(key, value)
        }

        @JvmStatic
        override fun setUserAttribute(key: String, value: Long) {
            airbridgeInterface.setUserAttribute(key, value)
        }

        @JvmStatic
        override fun setUserAttribute(key: String, value: String) {
            airbridgeInterface.setUserAttribute(key, value)
        }

        @JvmStatic
        override fun setUserAttribute(key: String, value: Boolean) {
            airbridgeInterface.setUserAttribute(key, value)
        }

        @JvmStatic
        override fun setUserEmail(email: String) {
            airbridgeInterface.setUserEmail(email)
        }

        @JvmStatic
        override fun setUserID(id: String) {
            airbridgeInterface.setUserID(id)
        }

        @JvmStatic
        override fun setUserPhone(phone: String) {
            airbridgeInterface.setUserPhone(phone)
        }

        @JvmStatic
        override fun startInAppPurchaseTracking() {
            airbridgeInterface.startInAppPurchaseTracking()
        }

        @JvmStatic
        override fun startTracking() {
            airbridgeInterface.startTracking()
        }

        @JvmStatic
        override fun stopInAppPurchaseTracking() {
            airbridgeInterface.stopInAppPurchaseTracking()
        }

        @JvmStatic
        override fun stopTracking() {
            airbridgeInterface.stopTracking()
        }

        /**
         * allowTrackingItem and blockTrackingItem accept only an AirbridgeTrackingBlocklist item,
         * so only values of that type can be allowed or blocked.
         */
        @JvmStatic
        override fun allowTrackingItem(item: AirbridgeTrackingBlocklist) {
            airbridgeInterface.allowTrackingItem(item)
        }

        @JvmStatic
        override fun blockTrackingItem(item: AirbridgeTrackingBlocklist) {
            airbridgeInterface.blockTrackingItem(item)
        }

        /**
         * Each click overload calls the overload with the same number of arguments on the shared
         * instance rather than filling in missing callbacks with null. What happens without
         * callbacks is therefore decided there, and the Boolean result comes back untouched. The
         * callbacks are typed OnSuccess<Unit> because a click reports only completion, with no
         * payload.
         */
        @JvmStatic
        override fun click(trackingLink: Uri): Boolean {
            return airbridgeInterface.click(trackingLink)
        }

        @JvmStatic
        override fun click(
            trackingLink: Uri,
            onSuccess: OnSuccess<Unit>?
        ): Boolean {
            return airbridgeInterface.click(trackingLink, onSuccess)
        }

        @JvmStatic
        override fun click(
            trackingLink: Uri,
            onSuccess: OnSuccess<Unit>?,
            onFailure: OnFailure?
        ): Boolean {
            return airbridgeInterface.click(trackingLink, onSuccess, onFailure)
        }

        /**
         * createTrackingLink returns nothing, so the link reaches the caller from this call only
         * through onSuccess. Passing null there leaves the call with no way to deliver the link.
         */
        @JvmStatic
        override fun createTrackingLink(
            channel: String,
            option: Map<String, Any>,
            onSuccess: OnSuccess<AirbridgeTrackingLink>?
        ) {
            airbridgeInterface.createTrackingLink(channel, option, onSuccess)
        }

        @JvmStatic
        override fun createTrackingLink(
            channel: String,
            option: Map<String, Any>,
            onSuccess: OnSuccess<AirbridgeTrackingLink>?,
            onFailure: OnFailure?
        ) {
            airbridgeInterface.createTrackingLink(channel, option, onSuccess, onFailure)
        }

        /**
         * In the one-argument form onSuccess is non-null, but in the two-argument form it is
         * nullable, so a caller who wants to pass null must also supply onFailure.
         * handleDeferredDeeplink has the same split, and fetchDeviceUUID accepts a null onSuccess
         * in both forms. The advertising-ID and install-referrer fetches keep onSuccess non-null
         * in both forms and allow only onFailure to be null.
         */
        @JvmStatic
        override fun fetchAirbridgeGeneratedUUID(onSuccess: OnSuccess<String>): Boolean {
            return airbridgeInterface.fetchAirbridgeGeneratedUUID(onSuccess)
        }

        @JvmStatic
        override fun fetchAirbridgeGeneratedUUID(
            onSuccess: OnSuccess<String>?,
            onFailure: OnFailure?
        ): Boolean {
            return airbridgeInterface.fetchAirbridgeGeneratedUUID(onSuccess, onFailure)
        }

        @JvmStatic
        override fun fetchAmazonAdvertisingIdInfo(
            onSuccess: OnSuccess<AdvertisingIdInfo>
        ): Boolean {
            return airbridgeInterface.fetchAmazonAdvertisingIdInfo(onSuccess)
        }

        @JvmStatic
        override fun fetchAmazonAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>, onFailure: OnFailure?): Boolean {
            return airbridgeInterface.fetchAmazonAdvertisingIdInfo(onSuccess, onFailure)
        }

        @JvmStatic
        override fun fetchDeviceUUID(onSuccess: OnSuccess<String>?): Boolean {
            return airbridgeInterface.fetchDeviceUUID(onSuccess)
        }

        @JvmStatic
        override fun fetchDeviceUUID(onSuccess: OnSuccess<String>?, onFailure: OnFailure?): Boolean {
            return airbridgeInterface.fetchDeviceUUID(onSuccess, onFailure)
        }

        @JvmStatic
        override fun fetchGalaxyStoreInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>): Boolean {
            return airbridgeInterface.fetchGalaxyStoreInstallReferrerDetails(onSuccess)
        }

        @JvmStatic
        override fun fetchGalaxyStoreInstallReferrerDetails(
            onSuccess: OnSuccess<ReferrerDetails>,
            onFailure: OnFailure?
        ): Boolean {
            return airbridgeInterface.fetchGalaxyStoreInstallReferrerDetails(onSuccess, onFailure)
        }

        @JvmStatic
        override fun fetchGoogleAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>): Boolean {
            return airbridgeInterface.fetchGoogleAdvertisingIdInfo(onSuccess)
        }

        @JvmStatic
        override fun fetchGoogleAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>, onFailure: OnFailure?): Boolean {
            return airbridgeInterface.fetchGoogleAdvertisingIdInfo(onSuccess, onFailure)
        }

        @JvmStatic
        override fun fetchGoogleInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>): Boolean {
            return airbridgeInterface.fetchGoogleInstallReferrerDetails(onSuccess)
        }

        @JvmStatic
        override fun fetchGoogleInstallReferrerDetails(
            onSuccess: OnSuccess<ReferrerDetails>,
            onFailure: OnFailure?
        ): Boolean {
            return airbridgeInterface.fetchGoogleInstallReferrerDetails(onSuccess, onFailure)
        }

        @JvmStatic
        override fun fetchHuaweiAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>): Boolean {
            return airbridgeInterface.fetchHuaweiAdvertisingIdInfo(onSuccess)
        }

        @JvmStatic
        override fun fetchHuaweiAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>, onFailure: OnFailure?): Boolean {
            return airbridgeInterface.fetchHuaweiAdvertisingIdInfo(onSuccess, onFailure)
        }

        @JvmStatic
        override fun fetchHuaweiInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>): Boolean {
            return airbridgeInterface.fetchHuaweiInstallReferrerDetails(onSuccess)
        }

        @JvmStatic
        override fun fetchHuaweiInstallReferrerDetails(
            onSuccess: OnSuccess<ReferrerDetails>,
            onFailure: OnFailure?
        ): Boolean {
            return airbridgeInterface.fetchHuaweiInstallReferrerDetails(onSuccess, onFailure)
        }

        @JvmStatic
        override fun fetchMetaInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>): Boolean {
            return airbridgeInterface.fetchMetaInstallReferrerDetails(onSuccess)
        }

        @JvmStatic
        override fun fetchMetaInstallReferrerDetails(
            onSuccess: OnSuccess<ReferrerDetails>,
            onFailure: OnFailure?
        ): Boolean {
            return airbridgeInterface.fetchMetaInstallReferrerDetails(onSuccess, onFailure)
        }

        /**
         * handleDeeplink takes the whole Intent rather than a Uri. Any resulting Uri comes back
         * only through onSuccess, and the Boolean is returned as the shared instance produced it.
         */
        @JvmStatic
        override fun handleDeeplink(
            intent: Intent,
            onSuccess: OnSuccess<Uri>?
        ): Boolean {
            return airbridgeInterface.handleDeeplink(intent, onSuccess)
        }

        @JvmStatic
        override fun handleDeeplink(
            intent: Intent,
            onSuccess: OnSuccess<Uri>?,
            onFailure: OnFailure?
        ): Boolean {
            return airbridgeInterface.handleDeeplink(intent, onSuccess, onFailure)
        }

        @JvmStatic
        override fun handleDeferredDeeplink(onSuccess: OnSuccess<Uri>): Boolean {
            return airbridgeInterface.handleDeferredDeeplink(onSuccess)
        }

        @JvmStatic
        override fun handleDeferredDeeplink(onSuccess: OnSuccess<Uri>?, onFailure: OnFailure?): Boolean {
            return airbridgeInterface.handleDeferredDeeplink(onSuccess, onFailure)
        }

        /**
         * impression works like click, with three overloads, OnSuccess<Unit> callbacks that carry
         * no value, and the Boolean result passed back as it is.
         */
        @JvmStatic
        override fun impression(trackingLink: Uri): Boolean {
            return airbridgeInterface.impression(trackingLink)
        }

        @JvmStatic
        override fun impression(trackingLink: Uri, onSuccess: OnSuccess<Unit>?): Boolean {
            return airbridgeInterface.impression(trackingLink, onSuccess)
        }

        @JvmStatic
        override fun impression(trackingLink: Uri, onSuccess: OnSuccess<Unit>?, onFailure: OnFailure?): Boolean {
            return airbridgeInterface.impression(trackingLink, onSuccess, onFailure)
        }

        /**
         * The script is passed through unchanged.
         */
        @JvmStatic
        override fun createWebInterfaceScript(webToken: String, postMessageScript: String?): String {
            // postMessageScript may be null, but webToken must not be. The returned String comes
            // straight from the shared instance, with nothing added or checked here.
            return airbridgeInterface.createWebInterfaceScript(webToken, postMessageScript)
        }

        @JvmStatic
        override fun handleWebInterfaceCommand(command: String) {
            airbridgeInterface.handleWebInterfaceCommand(command)
        }

        /**
         * setWebInterface hands over the WebView object itself along with the token.
         * handleWebInterfaceCommand, just above, forwards the raw command String without parsing
         * it.
         */
        @JvmStatic
        override fun setWebInterface(webView: WebView, webToken: String) {
            airbridgeInterface.setWebInterface(webView, webToken)
        }

        /**
         * semanticAttributes and customAttributes are Map<String, Any?>, so their values may be
         * null while their keys may not. Each trackEvent form reaches the overload with the same
         * number of arguments on the shared instance, so a map the caller leaves out is not
         * replaced here by an empty one.
         */
        @JvmStatic
        override fun trackEvent(
            category: String,
            semanticAttributes: Map<String, Any?>
        ) {
            airbridgeInterface.trackEvent(
                category,
                semanticAttributes
            )
        }

        @JvmStatic
        override fun trackEvent(
            category: String,
            semanticAttributes: Map<String, Any?>,
            customAttributes: Map<String, Any?>
        ) {
            airbridgeInterface.trackEvent(
                category,
                semanticAttributes,
                customAttributes
            )
        }

        /**
         * The category-only form forwards just the category, so any default attributes are chosen
         * by the shared instance and not here.
         */
        @JvmStatic
        override fun trackEvent(category: String) {
            airbridgeInterface.trackEvent(category)
        }

        // Shared implementation that every public call is forwarded to
        internal val airbridgeInterface = AirbridgeInterface()
    }
}
