/*
 * Implements UserProperties by passing each call unchanged to the AirbridgeUserStore registered
 * under the given qualifier name, keeping no state of its own.
 */
package co.ab180.airbridge.internal.bridge

import co.ab180.airbridge.core.common.di.DebrisComponent
import co.ab180.airbridge.core.common.di.named
import co.ab180.airbridge.internal.AirbridgeUserStore

class UserPropertiesDelegate(qualifierName: String) : UserProperties {
    /**
     * Resolved through DebrisComponent with the constructor's qualifier, so delegates built with
     * different names reach different stores.
     */
    private val service: AirbridgeUserStore by DebrisComponent.inject(AirbridgeUserStore::class.java, named(qualifierName))

    /**
     * Routed to setDeviceAttribute rather than a user setter; key and value pass through as given.
     */
    override fun setUserAttribute(key: String, value: Any) {
        service.setDeviceAttribute(key, value)
    }

    override fun clearUser() {
        service.clearUser()
    }

    override fun clearUserAlias() {
        service.clearUserAlias()
    }

    override fun clearUserAttributes() {
        service.clearUserAttributes()
    }

    override fun setUserAlias(key: String, value: String) {
        service.setUserAlias(key, value)
    }

    override fun setUserEmail(email: String) {
        service.setUserEmail(email)
    }

    override fun setUserID(id: String) {
        service.setUserID(id)
    }

    override fun setUserPhone(phone: String) {
        service.setUserPhone(phone)
    }
}
