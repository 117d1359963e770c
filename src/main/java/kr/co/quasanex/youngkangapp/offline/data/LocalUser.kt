/*
 * Defines the Room table that keeps one row per user, keyed by userId, for offline use.
 */
package kr.co.quasanex.youngkangapp.offline.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

const val LOCAL_USER_TABLE_NAME = "local_user_table"
/**
 * If age is not given it defaults to -1, and is_suspend is non-null and defaults to false.
 */
@Entity(tableName = LOCAL_USER_TABLE_NAME)
data class LocalUser(
    @PrimaryKey
    @ColumnInfo(name = "userId")
    val userId: String,
    @ColumnInfo(name = "age")
    val age: Int? = -1,
    @ColumnInfo(name = "membership_expired_at")
    val membership_expired_at: String? = "",
    @ColumnInfo(name = "membership_type")
    val membership_type : String? = null,
    @ColumnInfo(name = "is_suspend")
    val is_suspend: Boolean = false,
)
