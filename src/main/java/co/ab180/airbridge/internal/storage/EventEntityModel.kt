/*
 * Immutable row for one stored event; secretId and signature default to null.
 */
package co.ab180.airbridge.internal.storage

data class EventEntityModel(
    val eventUUID: String,
    val eventType: Int,
    val createdAt: Long,
    val bodyString: String,
    val secretId: String? = null,
    val signature: String? = null
)
