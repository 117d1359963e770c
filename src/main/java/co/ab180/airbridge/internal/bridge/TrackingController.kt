/*
 * Maps tracking and in-app purchase controls onto a tracker and a managed resource, both injected
 * from DebrisComponent under the given qualifier. This class keeps no state of its own, so the two
 * enabled checks only report the state those objects hold.
 */
package co.ab180.airbridge.internal.bridge

import co.ab180.airbridge.AirbridgeOption
import co.ab180.airbridge.core.common.di.DebrisComponent
import co.ab180.airbridge.core.common.di.named
import co.ab180.airbridge.internal.AirbridgeTracker
import co.ab180.airbridge.internal.ManagedResource

internal class TrackingController(
    qualifierName: String,
) : TrackingApi {
    private val option: AirbridgeOption by DebrisComponent.inject(AirbridgeOption::class.java, named(qualifierName))
    private val tracker: AirbridgeTracker by DebrisComponent.inject(AirbridgeTracker::class.java, named(qualifierName))
    private val purchaseTracker: ManagedResource by DebrisComponent.inject(ManagedResource::class.java, named(qualifierName))

    override fun enableSDK() {
        // Starting is conditional: when the option disables auto start, enableSDK does nothing and
        // tracking begins only once startTracking is called.
        if (option.isAutoStartTrackingEnabled) {
            startTracking()
        }
    }

    override fun disableSDK() {}

    override fun isTrackingEnabled(): Boolean {
        return tracker.isTracking()
    }

    override fun startTracking() {
        tracker.startTracking()
    }

    override fun stopTracking() {
        tracker.stopTracking()
    }

    override fun isInAppPurchaseTrackingEnabled(): Boolean {
        return purchaseTracker.isRunning()
    }

    override fun startInAppPurchaseTracking() {
        purchaseTracker.start()
    }

    override fun stopInAppPurchaseTracking() {
        purchaseTracker.stop()
    }
}
