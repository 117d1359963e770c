/*
 * Provides one shared Room database for search history, built on the first getInstance call and
 * reused afterwards. Callers reach the table through searchHistoryDao. The build uses the
 * application context, so the cached instance does not hold the caller's context.
 */
package kr.co.quasanex.youngkangapp.common.database

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.Room

@Database(
    entities = [SearchHistory::class],
    version = 1,
    exportSchema = true
)
abstract class SearchHistoryDatabase : RoomDatabase() {
    /**
     * Room generates the implementation behind this accessor.
     */
    abstract fun searchHistoryDao() : SearchHistoryDao

    companion object {
        /**
         * Set on the first call and returned unchanged by every later call.
         */
        private var instance: SearchHistoryDatabase? = null

        /**
         * The method-level lock makes the null check and the build one atomic step, so concurrent
         * first calls build only once.
         */
        @Synchronized
        fun getInstance(context: Context): SearchHistoryDatabase? {
            if (instance == null) {
                synchronized(SearchHistoryDatabase::class) {
                    // builds the Room database for the given class and file name
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        SearchHistoryDatabase::class.java,
                        "search-history-database"
                    ).build()
                }
            }
            // Non-null once the build above has run, though callers still receive a nullable type.
            return instance
        }
    }
}
