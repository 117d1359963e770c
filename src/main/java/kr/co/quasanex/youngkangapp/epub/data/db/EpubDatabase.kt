package kr.co.quasanex.youngkangapp.epub.data.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import kr.co.quasanex.youngkangapp.epub.data.converter.EpubHighlightConverter
import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao

/**
 * Version 4 must match the last migration; raising it needs a matching MIGRATION added below.
 */
@Database(
    entities = [

    ],
    version = 4,
    exportSchema = true
)
@TypeConverters(EpubHighlightConverter::class)
abstract class EpubDatabase : RoomDatabase(){

    companion object {
        private var instance: EpubDatabase? = null

        /**
         * Returns one shared instance per process; the context of the first caller is the one
         * kept. Synchronized, so two threads calling at the same time build only one database.
         */
        @Synchronized
        fun newInstance(context: Context): EpubDatabase {

            if (instance == null) {

                instance = Room.databaseBuilder(
                    context,
                    EpubDatabase::class.java,
                    "epub.db"
                )
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                    .build()
            }

            return instance!!
        }
    }

    abstract fun getDao(): EpubDatabaseDao
}
