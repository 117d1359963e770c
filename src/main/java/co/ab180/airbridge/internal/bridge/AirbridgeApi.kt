/*
 * Gathers every bridge interface into one internal type that a single implementation can satisfy.
 */
package co.ab180.airbridge.internal.bridge

internal interface AirbridgeApi :
    TrackingApi,
    UserProperties,
    DeviceApi,
    PushTokenRegistry,
    UninstallNotificationDetector,
    LinkApi,
    WebInterfaceBridge,
    EventTracker,
    ClickImpressionTracker
