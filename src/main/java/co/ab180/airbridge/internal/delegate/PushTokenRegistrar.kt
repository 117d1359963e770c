/*
 * Stores a push token in the injected IdentityStore and passes it to onSuccess once activate has
 * been called and consent is given. registerToken and activate each attempt delivery, so whichever
 * comes last triggers the callback.
 */
package co.ab180.airbridge.internal.delegate

import co.ab180.airbridge.core.common.di.DebrisComponent
import co.ab180.airbridge.core.common.di.named
import co.ab180.airbridge.core.common.log.AbTimber
import co.ab180.airbridge.internal.storage.identity.IdentityStore
import java.util.concurrent.atomic.AtomicBoolean

internal class PushTokenRegistrar(private val qualifierName: String, val onSuccess: (String?) -> Unit) {
    private val lazyService = DebrisComponent.inject(IdentityStore::class.java, named(qualifierName))
    private val service: IdentityStore by lazyService

    // Tokens are held back until activate() is called
    private val pending = AtomicBoolean(true)

    fun activate() = run {
        pending.set(false)
        deliverToken()
    }

    /**
     * Returns true whenever a new non-empty token is stored, even if delivery is still held back.
     * An empty or unchanged token returns false and has no side effect.
     */
    fun registerToken(token: String): Boolean =
        if (token.isNotEmpty() && service.pushToken != token) {
            AbTimber.getTree(qualifierName).i("Push token is registered")
            service.pushToken = token
            service.initialized = true
            deliverToken()
            true
        } else {
            false
        }

    private fun deliverToken(): Boolean {
        if (!pending.get() && service.isConsentGiven && !service.pushToken.isNullOrEmpty()) {
            onSuccess(service.pushToken)
            return true
        }
        return false
    }

    fun unregisterToken() {
        service.initialized = false
    }
}
