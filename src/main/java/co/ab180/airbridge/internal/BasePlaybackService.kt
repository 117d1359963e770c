/*
 * Wraps the SDK's modules behind one facade whose calls reach a module only when the SDK has been
 * initialized and enabled. initialize must run first: it sets the initialized flag once, applies
 * logging and lifecycle settings from the option, and, if the option enables the SDK, initializes
 * the module registry and starts the session manager. Later, enableSDK and disableSDK start or
 * release those same pieces, guarded by atomic flags. Most API methods forward to a nullable
 * module through runIfEnabled or callOrDefault, which fall back to doing nothing or to a default
 * value.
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
import co.ab180.airbridge.common.Event
import co.ab180.airbridge.common.OnFailure
import co.ab180.airbridge.common.OnSuccess
import co.ab180.airbridge.common.ReferrerDetails
import co.ab180.airbridge.core.common.log.AbTimber
import co.ab180.airbridge.core.lifecycle.Lifecycle
import co.ab180.airbridge.internal.bridge.AirbridgeApi
import co.ab180.airbridge.internal.bridge.SdkModuleRegistry
import co.ab180.airbridge.internal.network.model.NetworkRequestModel
import co.ab180.airbridge.internal.module.service.AttributionApi
import co.ab180.airbridge.internal.module.service.SessionManager
import co.ab180.airbridge.internal.util.TagRegistry
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * moduleInitializer defaults to an SdkBootstrap. It is initialized by initialize, started by
 * enableSDK and unloaded by disableSDK.
 */
internal class BasePlaybackService(
    private val moduleInitializer: BaseSectionFragment = SdkBootstrap(),
) : AirbridgeApi, AttributionApi {
    /**
     * Set by initialize and never cleared in this class, so a second initialize call only warns.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Seeded from option.isSdkEnabled in initialize and toggled by enableSDK and disableSDK.
     * Gating reads it only through isEnabled, which also requires initialization.
     */
    private val enabled = AtomicBoolean(false)

    /**
     * Holds the module APIs. Most accessors used here are nullable, so forwarding calls use ?.
     * with a fallback.
     */
    private var registry = SdkModuleRegistry()

    /**
     * Read when initialize runs, so a value set afterwards is not the one registered with
     * TagRegistry or Lifecycle.
     */
    var tag: String? = null

    private var sessionManager = SessionManager()

    /**
     * When uninitialized it returns false without reading the enabled flag. When initialized but
     * disabled it logs a warning on every read, so each skipped gated call warns.
     */
    val isEnabled: Boolean
        get() = if (isInitialized) {
            enabled.get().also { isSdkEnabled ->
                if (isSdkEnabled.not()) {
                    AbTimber.getTree(tag).w("Airbridge is not enabled")
                }
            }
        } else {
            false
        }

    override fun enableSDK() {
        val isSdkInitialized = isInitialized
        if (isSdkInitialized.not()) {
            return
        }

        // getAndSet checks and flips in one atomic step, so of two concurrent callers only one
        // runs the start sequence.
        if (enabled.getAndSet(true)) {
            AbTimber.getTree(tag).w("Airbridge is already enabled")
            return
        }

        // The initializer, registry and session manager are started before coreApi is read, so the
        // core API comes from the freshly initialized registry.
        moduleInitializer.start(tag)
        registry.initialize(tag)
        sessionManager.start(tag)

        registry.coreApi?.enableSDK()
        AbTimber.getTree(tag).i("Airbridge is enabled")
    }

    @Throws(IOException::class)
    override fun disableSDK() {
        val isSdkInitialized = isInitialized
        if (isSdkInitialized.not()) {
            return
        }

        // A previous value of false means nothing was running, so teardown is skipped.
        if (enabled.getAndSet(false).not()) {
            AbTimber.getTree(tag).w("Airbridge is already disabled")
            return
        }

        // Teardown runs roughly in reverse of enableSDK. The core API is notified before the
        // registry that supplies it is released.
        registry.coreApi?.disableSDK()
        registry.release()
        sessionManager.stop()
        moduleInitializer.unload()
        AbTimber.getTree(tag).i("Airbridge is disabled")
    }

    /**
     * Logs a warning on each read while uninitialized, so enableSDK and disableSDK read it once
     * into a local.
     */
    private val isInitialized: Boolean
        get() = initialized.get().also { isSdkInitialized ->
            if (isSdkInitialized.not()) {
                AbTimber.getTree(tag).w("Airbridge is not initialized")
            }
        }

    // Runs func only when the SDK is initialized and enabled, otherwise returns default.
    private fun <T> callOrDefault(func: () -> T, default: T): T {
        // Short-circuits: when uninitialized, isEnabled is not read, so only the "not initialized"
        // warning is logged.
        return if (isInitialized && isEnabled) {
            func()
        } else {
            default
        }
    }

    /**
     * Unit counterpart of callOrDefault. A skipped block leaves only the warnings logged by the
     * flag checks.
     */
    private fun runIfEnabled(func: () -> Unit) {
        if (isInitialized && isEnabled) {
            func()
        }
    }

    fun initialize(application: Application, option: AirbridgeOption) {
        // Marks initialization up front, so any later call only logs a warning and returns.
        if (initialized.getAndSet(true)) {
            AbTimber.getTree(tag).w("Airbridge is already initialized")
            return
        }
        TagRegistry.register(option.name, tag)
        AbTimber.getTree(tag).setLogLevel(option.logLevel.androidLogLevel)
        Lifecycle.addChannel(tag, option.lifecycleIntegration)
        // When option.isSdkEnabled is false, the registry and session manager stay unstarted until
        // enableSDK runs.
        enabled.set(option.isSdkEnabled)

        moduleInitializer.initialize(application, option, tag)
        AbTimber.getTree(tag).i("Airbridge is initialized")
        if (option.isSdkEnabled) {
            registry.initialize(tag)
            sessionManager.start(tag)
        }
        // startTracking goes through runIfEnabled, so with auto start on but isSdkEnabled false it
        // only logs "not enabled" and does nothing.
        if (option.isAutoStartTrackingEnabled) {
            AbTimber.getTree(tag).i("startTracking signal is sent automatically")
            startTracking()
        }
    }

    override fun trackEvent(
        requestModel: NetworkRequestModel,
        event: Event,
        settings: Map<String, Any?>,
    ) = runIfEnabled {
        registry.eventApi?.trackEvent(requestModel, event, settings)
    }

    override fun setUserAttribute(attributeName: String, attributeValue: Any?) = runIfEnabled {
        registry.sessionApi?.setUserAttribute(attributeName, attributeValue)
    }

    override fun startTracking() = runIfEnabled {
        registry.coreApi?.startTracking()
    }

    override fun stopTracking() = runIfEnabled {
        registry.coreApi?.stopTracking()
    }

    /**
     * Returns false both when gated off and when the core API is absent, so callers cannot tell
     * these cases apart.
     */
    override fun isTrackingEnabled(): Boolean = callOrDefault({
        registry.coreApi?.isTrackingEnabled() ?: false
    }, false)

    override fun setUserID(userID: String) = runIfEnabled {
        registry.sessionApi?.setUserID(userID)
    }

    override fun setUserEmail(userEmail: String) = runIfEnabled {
        registry.sessionApi?.setUserEmail(userEmail)
    }

    override fun setUserPhone(userPhone: String) = runIfEnabled {
        registry.sessionApi?.setUserPhone(userPhone)
    }

    override fun setUserAlias(alias: String, aliasValue: String) = runIfEnabled {
        registry.sessionApi?.setUserAlias(alias, aliasValue)
    }

    override fun clearUserAlias() = runIfEnabled {
        registry.sessionApi?.clearUserAlias()
    }

    override fun clearUserAttributes() = runIfEnabled {
        registry.sessionApi?.clearUserAttributes()
    }

    override fun clearUser() = runIfEnabled {
        registry.sessionApi?.clearUser()
    }

    override fun isInAppPurchaseTrackingEnabled(): Boolean = callOrDefault({
        registry.coreApi?.isInAppPurchaseTrackingEnabled() ?: false
    }, false)

    /**
     * Unlike the gated methods, the in-app purchase start and stop calls reach the core API
     * directly and do nothing only when coreApi is null.
     */
    override fun startInAppPurchaseTracking() = registry.coreApi?.startInAppPurchaseTracking() ?: Unit

    override fun stopInAppPurchaseTracking() = registry.coreApi?.stopInAppPurchaseTracking() ?: Unit

    override fun setDeviceAlias(alias: String, aliasValue: String) = runIfEnabled {
        registry.deviceApi?.setDeviceAlias(alias, aliasValue)
    }

    override fun registerPushToken(pushToken: String) = runIfEnabled {
        registry.installApi?.registerPushToken(pushToken)
    }

    override fun removeDeviceAlias(alias: String) = runIfEnabled {
        registry.deviceApi?.removeDeviceAlias(alias)
    }

    override fun clearDeviceAlias() = runIfEnabled {
        registry.deviceApi?.clearDeviceAlias()
    }

    override fun createTrackingLink(
        link: String,
        settings: Map<String, Any?>,
        onSuccess: OnSuccess<AirbridgeTrackingLink>,
        onFailure: OnFailure,
    ) = runIfEnabled {
        registry.linkApi?.createTrackingLink(link, settings, onSuccess, onFailure)
    }

    /**
     * allowTrackingItem and blockTrackingItem bypass the initialized and enabled checks and
     * forward whenever deviceApi is present.
     */
    override fun allowTrackingItem(trackingItem: AirbridgeTrackingBlocklist) {
        registry.deviceApi?.allowTrackingItem(trackingItem)
    }

    override fun blockTrackingItem(trackingItem: AirbridgeTrackingBlocklist) {
        registry.deviceApi?.blockTrackingItem(trackingItem)
    }

    override fun setWebInterface(webView: WebView, appName: String) = runIfEnabled {
        registry.timerApi?.setWebInterface(webView, appName)
    }

    override fun createWebInterfaceScript(appName: String, callback: String): String =
        callOrDefault({
            registry.timerApi?.createWebInterfaceScript(appName, callback) ?: ""
        }, "")

    override fun handleWebInterfaceCommand(command: String) = runIfEnabled {
        registry.timerApi?.handleWebInterfaceCommand(command)
    }

    /**
     * Not gated and uses a non-null detector, so it answers from the registry even when the SDK is
     * disabled.
     */
    override fun isUninstallTrackingNotification(remoteMessage: RemoteMessage): Boolean =
        registry.uninstallNotificationDetector.isUninstallTrackingNotification(remoteMessage)

    override fun handleDeeplink(
        intent: Intent,
        onSuccess: OnSuccess<Uri>,
        onFailure: OnFailure,
    ): Boolean = callOrDefault({
        // Returns false when gated off or when linkApi is null. Otherwise it returns whatever the
        // link API reports.
        registry.linkApi?.handleDeeplink(intent, onSuccess, onFailure) ?: false
    }, false)

    override fun handleDeferredDeeplink(
        onSuccess: OnSuccess<Uri>,
        onFailure: OnFailure,
    ): Boolean = callOrDefault({
        registry.linkApi?.handleDeferredDeeplink(onSuccess, onFailure) ?: false
    }, false)

    override fun fetchDeviceUUID(onSuccess: OnSuccess<String>, onFailure: OnFailure): Boolean =
        callOrDefault({
            registry.deviceApi?.fetchDeviceUUID(onSuccess, onFailure) ?: false
        }, false)

    override fun fetchAirbridgeGeneratedUUID(
        onSuccess: OnSuccess<String>,
        onFailure: OnFailure,
    ): Boolean = callOrDefault({
        registry.deviceApi?.fetchAirbridgeGeneratedUUID(onSuccess, onFailure) ?: false
    }, false)

    override fun fetchAdvertisingIdInfo(
        id: String,
        onSuccess: OnSuccess<AdvertisingIdInfo>,
        onFailure: OnFailure,
    ): Boolean = callOrDefault({
        // Advertising and referrer lookups go through the session manager rather than the
        // registry, and return false when it supplies no API.
        sessionManager.getAdvertisingApi()
            ?.fetchAdvertisingIdInfo(id, onSuccess, onFailure) ?: false
    }, false)

    override fun fetchReferrerDetails(
        id: String,
        onSuccess: OnSuccess<ReferrerDetails>,
        onFailure: OnFailure,
    ): Boolean = callOrDefault({
        sessionManager.getReferrerApi()?.fetchReferrerDetails(id, onSuccess, onFailure) ?: false
    }, false)

    override fun impression(
        id: String,
        onSuccess: OnSuccess<Unit>,
        onFailure: OnFailure,
    ): Boolean = callOrDefault({
        // A missing clickImpressionTracker returns false, the same as a disabled SDK.
        registry.clickImpressionTracker?.impression(id, onSuccess, onFailure) ?: false
    }, false)

    override fun click(
        id: String,
        onSuccess: OnSuccess<Unit>,
        onFailure: OnFailure,
    ): Boolean = callOrDefault({
        registry.clickImpressionTracker?.click(id, onSuccess, onFailure) ?: false
    }, false)
}
