/*
 * Defines the Room database over downloadTable at schema version 10, with purchase type
 * conversion, and exposes the download and offline DAOs. A companion holds one lazily built
 * instance, opened from welaaa.db with migrations from version 3 onward. deleteValue passes the
 * suspend delete to WelaaaScope.onIOSuspendDelay, so callers need not suspend.
 */
package kr.co.quasanex.youngkangapp.common.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.offline.dao.OffLineDao

/**
 * room database
 */
@Database(entities = [DownloadField::class], version = 10, exportSchema = true)
@TypeConverters(PurchaseConverter::class)
abstract class DownloadDatabase : RoomDatabase() {

    abstract fun storage(): DownloadDao

    abstract fun offLineStorage(): OffLineDao

    fun deleteValue(key: String) {

        WelaaaScope.onIOSuspendDelay(0L) {
            storage().deleteValue(key)
        }

    }

    companion object {

        /**
         * Volatile lets the unlocked read in getDatabase see an instance set by another thread.
         */
        @Volatile
        private var instance: DownloadDatabase? = null

        fun getDatabase(context: Context): DownloadDatabase {

            instance?.let { return it }

            // The builder runs under the lock, and the instance is checked again inside, so only
            // one thread builds a database.
            synchronized(this) {
                instance?.let { return it }
                // No destructive fallback is set, so a database whose version has no migration
                // path here fails to open instead of being rebuilt.
                instance = Room
                        .databaseBuilder(context, DownloadDatabase::class.java, "welaaa.db")
                        .addMigrations(
                                MIGRATION_3_4,
                                MIGRATION_4_5,
                                MIGRATION_5_6,
                                MIGRATION_6_7,
                                MIGRATION_7_8,
                                MIGRATION_8_9,
                                MIGRATION_9_10
                        )
                        .addTypeConverter(PurchaseConverter())
                        .build()

                return instance ?: getDatabase(context)
            }

        }

    }

}
