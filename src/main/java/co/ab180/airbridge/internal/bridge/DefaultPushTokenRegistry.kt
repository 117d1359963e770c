/*
 * Passes push tokens unchanged to the AirbridgeTracker chosen by qualifier name.
 */
package co.ab180.airbridge.internal.bridge

import co.ab180.airbridge.core.common.di.DebrisComponent
import co.ab180.airbridge.core.common.di.named
import co.ab180.airbridge.internal.AirbridgeTracker

class DefaultPushTokenRegistry(qualifierName: String) : PushTokenRegistry {
    /**
     * Looked up through DebrisComponent under the constructor's qualifier name.
     */
    private val service: AirbridgeTracker by DebrisComponent.inject(AirbridgeTracker::class.java, named(qualifierName))

    override fun registerPushToken(token: String) {
        service.registerPushToken(token)
    }
}
