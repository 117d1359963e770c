package kr.co.quasanex.youngkangapp.common.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SearchHistoryDao {
    /**
     * Keeps only the ten highest ids; for example, rows with ids 1 to 12 leave ids 3 to 12.
     */
    @Query("DELETE FROM searcHistory WHERE id NOT IN (SELECT id FROM searcHistory ORDER BY id DESC LIMIT 10)")
    fun deleteExtraItems()
    /**
     * If the term appears in several rows, Room returns the first row found.
     */
    @Query("SELECT * FROM searcHistory WHERE search_name = :search_name")
    fun getSearchHistory(search_name: String): SearchHistory?
    @Query("SELECT * FROM searcHistory ORDER BY id DESC LIMIT 10")
    fun getAll(): List<SearchHistory>
    /**
     * REPLACE overwrites a row with the same id, while id 0 gets a new generated id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(search: SearchHistory)
    @Update fun update(search: SearchHistory)
    @Query("DELETE FROM searcHistory WHERE id = :id")
    fun delete(id: Int)
    @Query("DELETE FROM searcHistory")
    fun deleteAll()
}
