/*
 * Flags a push message as uninstall tracking when its data map contains one specific key.
 */
package co.ab180.airbridge.internal.bridge

import com.google.firebase.messaging.RemoteMessage

internal class FirebaseUninstallDetector : UninstallNotificationDetector {
    override fun isUninstallTrackingNotification(remoteMessage: RemoteMessage): Boolean =
        remoteMessage.data.containsKey("airbridge-uninstall-tracking")
}
