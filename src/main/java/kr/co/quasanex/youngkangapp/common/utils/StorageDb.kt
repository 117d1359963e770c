/*
 * Room database named "AsyncStorage" that holds the Entry table, reached through one process-wide
 * instance. getDatabase does a volatile read first, then checks again inside synchronized, so only
 * one thread builds it.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import java.io.File

@Database(entities = arrayOf(Entry::class), version = 1, exportSchema = false)
abstract class StorageDb : RoomDatabase() {

  abstract fun storage(): StorageDao

  companion object {
    @Volatile private var instance: StorageDb? = null

    fun getDatabase(context: Context): StorageDb {
      val current = instance
      if (current != null) return current
      synchronized(this) {
        instance?.let { return it }
        val previousDb: File = context.getDatabasePath("RKStorage")
        var builder: RoomDatabase.Builder<StorageDb> = Room.databaseBuilder(
            context, StorageDb::class.java, "AsyncStorage")
        // When the older "RKStorage" database exists, the new database is prefilled from that file
        // and MIGRATION_TO_NEXT is added to the builder.
        if (previousDb.exists()){
          builder.createFromFile(previousDb)
          builder = builder.addMigrations(MIGRATION_TO_NEXT)
        }
        instance = builder.build()
        return instance ?: builder.build()
      }
    }
  }
}
