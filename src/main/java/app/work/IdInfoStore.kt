/*
 * Keeps one map keyed either by Room migration start versions or by WorkGenerationalId values,
 * holding WorkIdInfo records created on demand and removed singly or by work spec id. The mode
 * given at construction only sets the map's iteration order.
 */
package app.work

import android.util.Log
import app.holder.WorkGenerationalId
import androidx.room.migration.Migration
import java.util.LinkedHashMap
import java.util.TreeMap

class IdInfoStore(mode: Int) {

    val entries: LinkedHashMap<Any, Any?> = when (mode) {

        1 -> LinkedHashMap<Any, Any?>()

        // Access order: each get or put moves that entry to the end of iteration.
        2 -> LinkedHashMap<Any, Any?>(0, 0.75f, true)

        else -> LinkedHashMap<Any, Any?>()
    }

    fun addMigration(migration: Migration) {
        val startVersion = migration.startVersion
        val endVersion= migration.endVersion
        (entries.getOrPut(startVersion) { TreeMap<Int, Migration>() } as TreeMap<Int, Migration>).let {
                val prev = it.put(endVersion, migration)
                if (prev != null) Log.w("ROOM", "Overriding migration $prev with $migration")
            }
    }

    fun remove(id: WorkGenerationalId): WorkIdInfo? = entries.remove(id) as WorkIdInfo?

    fun removeByWorkSpecId(workSpecId: String): List<WorkIdInfo> {
        // filterKeys copies the matching entries first, so removing them from the live map
        // afterwards does not disturb the iteration.
        val snapshot = entries
            .filterKeys { (it as WorkGenerationalId).workSpecId == workSpecId }

        snapshot.keys.forEach(entries::remove)
        return snapshot.values.toList() as List<WorkIdInfo>
    }

    fun getOrCreate(workGenerationalId: WorkGenerationalId): WorkIdInfo {
        return entries.getOrPut(workGenerationalId) {
            WorkIdInfo(workGenerationalId)
        } as WorkIdInfo
    }
}
