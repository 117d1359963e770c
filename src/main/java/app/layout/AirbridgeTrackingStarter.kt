/*
 * Starts Airbridge tracking after trying to attach the Amplitude device id as a device alias.
 */
package app.layout

import analytics.UserPropertyProvider
import android.content.Context
import co.ab180.airbridge.Airbridge
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kr.co.quasanex.youngkangapp.WelaaaApplication

class AirbridgeTrackingStarter(private val application: WelaaaApplication) {

    suspend fun start() {
        val ctx: Context = WelaaaApplication.context

        // Wait up to one second for the Amplitude device id, polling every 50 ms.
        withTimeoutOrNull(1000L) {
            var deviceId = UserPropertyProvider.instance().deviceId
            while (deviceId == null) {
                delay(50L)
                deviceId = UserPropertyProvider.instance().deviceId
            }
            deviceId
        }?.let { deviceId ->
            Airbridge.setDeviceAlias("amplitude_device_id", deviceId)
        }

        // Tracking starts even when the wait times out; withTimeoutOrNull then yields null, so no
        // alias is set.
        Airbridge.startTracking()
    }
}
