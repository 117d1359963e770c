/*
 * Registers the bridge modules for one qualifier and hands them out as typed interfaces.
 * initialize registers eight modules built with that qualifier, and release unregisters them. Each
 * getter reads a fixed key from modulesOf() and casts with as?, so it returns null when the entry
 * is absent or does not implement the requested interface.
 */
package co.ab180.airbridge.internal.bridge

import co.ab180.airbridge.internal.module.SdkModule

internal class SdkModuleRegistry : SdkModule() {
    /**
     * This detector is created with the registry and kept outside the module map, so its getter
     * never returns null.
     */
    private val uninstallNotificationDetector = FirebaseUninstallDetector()

    override fun initialize(qualifierName: String) {
        register(
            TrackingController(qualifierName),
            UserPropertiesDelegate(qualifierName),
            SessionTracker(qualifierName),
            AppInstallTracker(qualifierName),
            DefaultPushTokenRegistry(qualifierName),
            InAppEventTracker(qualifierName),
            TimerTracker(qualifierName),
            TrackingLinkHandler(qualifierName),
        )
    }

    override fun release() {
        unregister()
    }

    fun getCoreApi(): TrackingApi? = modulesOf()["a"] as? TrackingApi

    fun getLinkApi(): LinkApi? = modulesOf()["b"] as? LinkApi

    fun getDeviceApi(): DeviceApi? = modulesOf()["c"] as? DeviceApi

    fun getEventApi(): EventTracker? = modulesOf()["d"] as? EventTracker

    fun getUninstallNotificationDetector(): UninstallNotificationDetector = uninstallNotificationDetector

    fun getClickImpressionTracker(): ClickImpressionTracker? = modulesOf()["f"] as? ClickImpressionTracker

    fun getInstallApi(): PushTokenRegistry? = modulesOf()["r"] as? PushTokenRegistry

    fun getSessionApi(): UserProperties? = modulesOf()["s"] as? UserProperties

    fun getTimerApi(): WebInterfaceBridge? = modulesOf()["t"] as? WebInterfaceBridge
}
