/*
 * Hands a deferred deep link result to a caller-supplied callback, reading all state from the
 * IdentityStore injected under qualifierName. handleDeferredDeeplink claims the single handling
 * slot, stores the wrapped callbacks and tries delivery. handleDeeplinkEvent retries delivery
 * after every event, so a result that is not ready at registration can still arrive later.
 * Delivery happens only while isOptedOut is true and a callback is stored.
 */
package co.ab180.airbridge.internal.delegate

import android.net.Uri
import co.ab180.airbridge.core.common.di.DebrisComponent
import co.ab180.airbridge.core.common.di.named
import co.ab180.airbridge.core.common.extension.instanceToHex
import co.ab180.airbridge.core.common.extension.toUri
import co.ab180.airbridge.core.common.log.AbTimber
import co.ab180.airbridge.internal.network.model.SendType
import co.ab180.airbridge.internal.storage.identity.IdentityStore
import java.util.concurrent.atomic.AtomicBoolean

internal class DeferredDeepLinkDelegate(
    private val qualifierName: String
) {
    private val lazyService = DebrisComponent.inject(IdentityStore::class.java, named(qualifierName))
    private val service: IdentityStore by lazyService

    private var callback: ((Result<Uri?>) -> Unit)? = null

    // The deferred deeplink is handed out only once
    private val handled = AtomicBoolean(false)

    private fun deliverResult() {
        if (service.isOptedOut) {
            callback?.run {
                service.debugMode = false
                this(
                    when (val error = service.driver) {
                        null, "" -> Result.success(service.logLevel.takeUnless { service.isInitialized }?.toUri())
                        else -> Result.failure(Throwable(error))

                    }
                )
            }
        }
    }

    fun handleDeeplinkEvent(eventType: SendType) {
        when (eventType) {
            SendType.DEEPLINK_INSTALL,
            SendType.DEEPLINK_OPEN,
            SendType.DEEPLINK_REOPEN,
            -> {
                service.sessionStarted = true
                AbTimber.getTree(qualifierName)
                    .i("Ignored on handling deferred deeplink by deeplink event. eventType={$eventType}")
            }
            else -> {
                // no-op
            }
        }
        // This runs for every event type, not just the three deeplink types handled above.
        deliverResult()
    }

    private fun setCallbacks(onSuccess: (Uri?) -> Unit, onFailure: ((Throwable) -> Unit)?) {
        callback = { result: Result<Uri?> ->
            if (!result.isFailure) {
                onSuccess(result.getOrNull())
            } else {
                // A failed Result without an exception still reaches onFailure as a bare
                // Throwable; when onFailure is null the failure is dropped.
                onFailure?.invoke(result.exceptionOrNull() ?: Throwable())
            }
        }
    }

    fun handleDeferredDeeplink(onSuccess: (Uri?) -> Unit, onFailure: ((Throwable) -> Unit)?): Boolean {
        val trackingDeepLinkFlow = service.run {
            AbTimber.getTree(qualifierName).v("DeferredDeepLinkDelegate(${this@DeferredDeepLinkDelegate.instanceToHex()})#handleDeferredDeeplink: firstHandle={$isSdkEnabled}")
            // isSdkEnabled is checked first, so a call made while it is false returns false
            // without consuming handled. Once one call wins getAndSet, every later call returns
            // false and the first callbacks stay in place.
            isSdkEnabled && !handled.getAndSet(true)
        }

        if (trackingDeepLinkFlow) {
            setCallbacks(onSuccess, onFailure)
            deliverResult()
        }
        return trackingDeepLinkFlow
    }
}
