/*
 * Room data-access methods that read and drop the legacy downloaded table, and insert rows into
 * downloadTable or delete them by clip key.
 */
package kr.co.quasanex.youngkangapp.common.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DownloadDao {

    /**
     * Reads the rows of the legacy table.
     */
    @Query("SELECT * FROM downloaded")
    fun getLegacyValues(): MutableList<LegacyDownloadField>

    /**
     * Drops the legacy table.
     */
    @Query("DROP TABLE IF EXISTS downloaded")
    suspend fun deleteLegacyTable()

    /**
     * Removes all rows with this key, because clip_key is not the primary key.
     */
    @Query("DELETE FROM downloadTable WHERE clip_key = :key")
    suspend fun deleteValue(key: String)

    /**
     * REPLACE conflicts only on id, and Room treats the default id 0 as unset.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertValue(vararg downloadData: DownloadField)

}
