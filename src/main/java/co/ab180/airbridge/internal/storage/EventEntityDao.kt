/*
 * Declares the storage contract for queued events: insert or delete one event by UUID, read all
 * stored entities, and query their count, last creation time and emptiness.
 */
package co.ab180.airbridge.internal.storage

interface EventEntityDao {
    val allEventEntities: List<EventEntityModel>

    fun insertEventEntity(
        eventUUID: String,
        eventType: Int,
        createdAt: Long,
        bodyString: String,
        secretId: String? = null,
        signature: String? = null
    )

    fun deleteEventEntity(eventUUID: String)

    val eventCount: Long

    val lastCreatedAt: Long

    val isEmpty: Boolean

    fun setEnabled(enable: Boolean)
}
