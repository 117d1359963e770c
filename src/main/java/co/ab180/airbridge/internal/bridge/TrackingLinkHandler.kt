/*
 * Implements the link API by passing each call unchanged to the DeeplinkHandler injected under the
 * qualifier. The Boolean results of the two deeplink methods come straight from that handler, and
 * the callbacks are passed through untouched.
 */
package co.ab180.airbridge.internal.bridge

import android.content.Intent
import android.net.Uri
import co.ab180.airbridge.common.AirbridgeTrackingLink
import co.ab180.airbridge.common.OnFailure
import co.ab180.airbridge.common.OnSuccess
import co.ab180.airbridge.core.common.di.DebrisComponent
import co.ab180.airbridge.core.common.di.named
import co.ab180.airbridge.internal.DeeplinkHandler

internal class TrackingLinkHandler(
    qualifierName: String,
) : LinkApi {
    private val deeplinkHandler: DeeplinkHandler by DebrisComponent.inject(DeeplinkHandler::class.java, named(qualifierName))

    override fun handleDeeplink(
        intent: Intent,
        onSuccess: OnSuccess<Uri>?,
        onFailure: OnFailure?,
    ): Boolean {
        return deeplinkHandler.handleDeeplink(intent, onSuccess, onFailure)
    }

    override fun handleDeferredDeeplink(
        onSuccess: OnSuccess<Uri>?,
        onFailure: OnFailure?,
    ): Boolean {
        return deeplinkHandler.handleDeferredDeeplink(onSuccess, onFailure)
    }

    /**
     * Unlike the deeplink methods, link creation returns nothing and needs a success callback;
     * only the failure callback may be null.
     */
    override fun createTrackingLink(
        channel: String,
        option: Map<String, Any>,
        onSuccess: OnSuccess<AirbridgeTrackingLink>,
        onFailure: OnFailure?,
    ) {
        deeplinkHandler.createTrackingLink(channel, option, onSuccess, onFailure)
    }
}
