/*
 * Declares one entry point for sending an event under a request model, with optional routing data.
 */
package co.ab180.airbridge.internal.bridge

import co.ab180.airbridge.common.Event
import co.ab180.airbridge.internal.network.model.NetworkRequestModel

interface EventTracker {
    fun trackEvent(
        dispatchScope: NetworkRequestModel,
        event: Event,
        routing: Map<String, Any>? = null,
    )
}
