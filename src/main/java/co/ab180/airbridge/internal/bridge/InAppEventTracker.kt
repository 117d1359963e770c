/*
 * Forwards in-app events to the tracker injected under the given qualifier, logging each one
 * first. The same qualifier selects both the injected tracker and the log tree, so trackers built
 * with different qualifiers stay apart.
 */
package co.ab180.airbridge.internal.bridge

import co.ab180.airbridge.common.Event
import co.ab180.airbridge.core.common.di.DebrisComponent
import co.ab180.airbridge.core.common.di.named
import co.ab180.airbridge.core.common.log.AbTimber
import co.ab180.airbridge.internal.AirbridgeTracker
import co.ab180.airbridge.internal.network.model.NetworkRequestModel
import co.ab180.airbridge.internal.network.model.SendType

internal class InAppEventTracker(
    private val qualifierName: String,
) : EventTracker {
    private val tracker: AirbridgeTracker by DebrisComponent.inject(AirbridgeTracker::class.java, named(qualifierName))

    override fun trackEvent(
        dispatchScope: NetworkRequestModel,
        event: Event,
        routing: Map<String, Any>?,
    ) {
        AbTimber.Forest.getTree(qualifierName).i("Track in-app event: category={${event.category}}")
        // The send type is always UNDEFINED, and routing is passed on unchanged, including when it
        // is null.
        tracker.trackEvent(SendType.UNDEFINED, dispatchScope, event, routing)
    }
}
