/*
 * Declares the check for whether a push message requests uninstall tracking.
 */
package co.ab180.airbridge.internal.bridge

import com.google.firebase.messaging.RemoteMessage

interface UninstallNotificationDetector {
    fun isUninstallTrackingNotification(remoteMessage: RemoteMessage): Boolean
}
