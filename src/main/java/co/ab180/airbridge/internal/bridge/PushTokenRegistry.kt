/*
 * Declares the single operation for handing a push token onward.
 */
package co.ab180.airbridge.internal.bridge

interface PushTokenRegistry {
    fun registerPushToken(token: String)
}
