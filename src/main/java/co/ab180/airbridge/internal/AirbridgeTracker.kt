/*
 * Declares a closeable tracker contract: start, stop and query tracking, and record push tokens,
 * deep links and events.
 */
package co.ab180.airbridge.internal

import co.ab180.airbridge.common.Event
import co.ab180.airbridge.internal.network.model.NetworkRequestModel
import co.ab180.airbridge.internal.network.model.SendType
import kotlin.Function1
import java.io.Closeable

interface AirbridgeTracker : Closeable {
    fun startTracking()
    fun stopTracking()
    fun isTracking(): Boolean

    fun registerPushToken(pushToken: String)
    fun trackDeepLink(message: String)
    /**
     * networkModel defaults to USER and eventAttributes to null, but event follows a defaulted
     * parameter, so a call passing only sendType and event must name event.
     */
    fun trackEvent(
        sendType: SendType,
        networkModel: NetworkRequestModel = NetworkRequestModel.USER,
        event: Event,
        eventAttributes: Map<String, Any>? = null,
    )
    fun isSameTrackingTarget(prevClick: Function1<*, *>, newClick: Function1<*, *>): Boolean
}
