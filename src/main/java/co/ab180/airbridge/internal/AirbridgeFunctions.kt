/*
 * Declares the contract an SDK implementation fulfils: setup and on/off switches, deep link
 * handling, identifier and install referrer lookups, device and user data, events, tracking link
 * clicks and impressions, blocklist items, push tokens, tracking link creation and a WebView
 * bridge. Results that arrive later come back through OnSuccess and OnFailure callbacks, and most
 * of those calls also return a Boolean. Many operations come in pairs: one form without an
 * onFailure callback and one with it.
 */
package co.ab180.airbridge.internal

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import co.ab180.airbridge.AirbridgeOption
import co.ab180.airbridge.common.AdvertisingIdInfo
import co.ab180.airbridge.common.AirbridgeTrackingBlocklist
import co.ab180.airbridge.common.AirbridgeTrackingLink
import co.ab180.airbridge.common.OnFailure
import co.ab180.airbridge.common.OnSuccess
import co.ab180.airbridge.common.ReferrerDetails
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException

interface AirbridgeFunctions {

  fun initializeSDK(app: Application, option: AirbridgeOption)

  // region Facade - Common
  fun enableSDK()

  @Throws(IOException::class)
  fun disableSDK()

  fun isSDKEnabled(): Boolean

  fun handleDeeplink(intent: Intent, onSuccess: OnSuccess<Uri>?): Boolean

  /**
   * The two handleDeeplink overloads differ only by onFailure, and both accept a null onSuccess,
   * so a caller may pass null for either callback.
   */
  fun handleDeeplink(intent: Intent, onSuccess: OnSuccess<Uri>?, onFailure: OnFailure?): Boolean

  /**
   * Unlike the two-argument form below, this overload takes a non-null onSuccess, so Kotlin code
   * cannot pass null here.
   */
  fun handleDeferredDeeplink(onSuccess: OnSuccess<Uri>): Boolean

  fun handleDeferredDeeplink(onSuccess: OnSuccess<Uri>?, onFailure: OnFailure?): Boolean

  fun startTracking()

  fun stopTracking()

  fun isTrackingEnabled(): Boolean

  fun startInAppPurchaseTracking()

  fun stopInAppPurchaseTracking()

  fun isInAppPurchaseTrackingEnabled(): Boolean

  fun fetchDeviceUUID(onSuccess: OnSuccess<String>?): Boolean

  fun fetchDeviceUUID(onSuccess: OnSuccess<String>?, onFailure: OnFailure?): Boolean

  fun fetchAirbridgeGeneratedUUID(onSuccess: OnSuccess<String>): Boolean

  fun fetchAirbridgeGeneratedUUID(onSuccess: OnSuccess<String>?, onFailure: OnFailure?): Boolean

  fun fetchGoogleAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>): Boolean

  /**
   * Because onFailure defaults to null, a Kotlin call with only onSuccess matches both overloads,
   * and Kotlin picks the one-parameter version above because it needs no default. An
   * implementation that overrides this method inherits the default and may not declare its own.
   */
  fun fetchGoogleAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>, onFailure: OnFailure? = null): Boolean

  fun fetchHuaweiAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>): Boolean

  fun fetchHuaweiAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>, onFailure: OnFailure? = null): Boolean

  fun fetchAmazonAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>): Boolean

  fun fetchAmazonAdvertisingIdInfo(onSuccess: OnSuccess<AdvertisingIdInfo>, onFailure: OnFailure? = null): Boolean

  fun fetchGoogleInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>): Boolean

  fun fetchGoogleInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>, onFailure: OnFailure? = null): Boolean

  fun fetchHuaweiInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>): Boolean

  fun fetchHuaweiInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>, onFailure: OnFailure? = null): Boolean

  fun fetchGalaxyStoreInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>): Boolean

  fun fetchGalaxyStoreInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>, onFailure: OnFailure? = null): Boolean

  fun fetchMetaInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>): Boolean

  fun fetchMetaInstallReferrerDetails(onSuccess: OnSuccess<ReferrerDetails>, onFailure: OnFailure? = null): Boolean

  fun setDeviceAlias(key: String, value: String)

  fun removeDeviceAlias(key: String)

  fun clearDeviceAlias()

  /**
   * RemoteMessage is the Firebase Cloud Messaging message type, so this check takes a received
   * push message.
   */
  fun isUninstallTrackingNotification(remoteMessage: RemoteMessage): Boolean
  // endregion

  // region Facade - User
  fun setUserID(id: String)

  fun setUserAlias(key: String, value: String)

  fun removeUserAlias(key: String)

  fun clearUserAlias()

  fun setUserEmail(email: String)

  fun clearUserEmail()

  fun setUserPhone(phone: String)

  fun clearUserPhone()

  /**
   * Kotlin picks a setUserAttribute overload by the static type of value: 5 selects Int, 5L Long,
   * 5f Float and 5.0 Double.
   */
  fun setUserAttribute(key: String, value: String)

  fun setUserAttribute(key: String, value: Boolean)

  fun setUserAttribute(key: String, value: Int)

  fun setUserAttribute(key: String, value: Long)

  fun setUserAttribute(key: String, value: Float)

  fun setUserAttribute(key: String, value: Double)

  fun removeUserAttribute(key: String)

  fun clearUserAttributes()

  fun clearUser()

  fun clearUserID()
  // endregion

  // region Facade - Event
  fun trackEvent(category: String)

  /**
   * The attribute maps allow null values, while createTrackingLink's option map does not.
   */
  fun trackEvent(category: String, semanticAttributes: Map<String, Any?>)

  fun trackEvent(category: String, semanticAttributes: Map<String, Any?>, customAttributes: Map<String, Any?>)

  fun impression(trackingLink: Uri): Boolean

  fun impression(trackingLink: Uri, onSuccess: OnSuccess<Unit>?): Boolean

  fun impression(trackingLink: Uri, onSuccess: OnSuccess<Unit>?, onFailure: OnFailure?): Boolean

  fun click(trackingLink: Uri): Boolean

  fun click(trackingLink: Uri, onSuccess: OnSuccess<Unit>?): Boolean

  fun click(trackingLink: Uri, onSuccess: OnSuccess<Unit>?, onFailure: OnFailure?): Boolean
  // endregion

  // region Facade - Tracking Blocklist
  fun blockTrackingItem(item: AirbridgeTrackingBlocklist)

  fun allowTrackingItem(item: AirbridgeTrackingBlocklist)
  // endregion

  // region Facade - Push Token
  fun registerPushToken(token: String)
  // endregion

  fun createTrackingLink(
    channel: String,
    option: Map<String, Any>,
    onSuccess: OnSuccess<AirbridgeTrackingLink>?
  )

  /**
   * Returns Unit, so the outcome of link creation reaches the caller only through the callbacks
   * and never through a return value.
   */
  fun createTrackingLink(
    channel: String,
    option: Map<String, Any>,
    onSuccess: OnSuccess<AirbridgeTrackingLink>?,
    onFailure: OnFailure?
  )

  fun setWebInterface(webView: WebView, webToken: String)

  /**
   * postMessageScript may be null, while the result is always a non-null String.
   */
  fun createWebInterfaceScript(webToken: String, postMessageScript: String?): String

  fun handleWebInterfaceCommand(command: String)
}
