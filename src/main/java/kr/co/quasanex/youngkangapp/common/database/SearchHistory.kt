package kr.co.quasanex.youngkangapp.common.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index is non-unique, so a term may repeat.
 */
@Entity(
    tableName = "searcHistory",
    indices = [Index(value = ["search_name"], unique = false)]
)
data class SearchHistory(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var search_name: String
)
