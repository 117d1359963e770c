// Stand-in for the product-analytics client that TrackingLogic reports to (no registry serves it
// under this name): it keeps the user id, the user properties and the logged events in memory
// and sends nothing anywhere.
package analytics

import org.json.JSONObject

class UserPropertyProvider private constructor() {

    /** Off after setEnabled(false): nothing is recorded until it is turned on again. */
    var enabled = true
        private set

    var userId: String? = null
        private set

    /** The user properties set so far, merged key by key. */
    val userProperties = JSONObject()

    /** The events logged while enabled, in order: name and properties. */
    val events = ArrayList<Pair<String, JSONObject?>>()

    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    fun setUserId(id: String?) {
        if (enabled) userId = id
    }

    fun setUserProperties(properties: JSONObject) {
        if (!enabled) return
        properties.keys().forEach { userProperties.put(it, properties.opt(it)) }
    }

    /** Forgets the user id and every user property. */
    fun clearAll() {
        userId = null
        userProperties.keys().asSequence().toList().forEach { userProperties.remove(it) }
    }

    fun logEvent(event: String, properties: JSONObject?) {
        if (enabled) events.add(event to properties)
    }

    /** The id this install reports under: one random id per process, as the client makes on first start. */
    val deviceId: String? = java.util.UUID.randomUUID().toString()

    companion object {
        private val instance = UserPropertyProvider()

        @JvmStatic
        fun instance(): UserPropertyProvider = instance

        @JvmStatic
        fun getInstance(): UserPropertyProvider = instance
    }
}
