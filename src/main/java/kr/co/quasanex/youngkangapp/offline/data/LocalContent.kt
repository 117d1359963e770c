/*
 * Defines the Room table that stores one locally saved content item per row, keyed by contentCode,
 * for offline use. Most optional columns default to an empty string or false when a caller leaves
 * them out. Rows are read and written through LocalRepository.
 */
package kr.co.quasanex.youngkangapp.offline.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kr.co.quasanex.youngkangapp.connection.request.PurchaseDate

const val LOCAL_CONTENT_TABLE_NAME = "local_content_table"
/**
 * contentCode is the primary key, so a second row with the same code conflicts with the first
 * rather than adding a duplicate. purchase has a non-primitive type, so Room needs a type
 * converter registered for it. purchase, ageLimitCheckResult and ageLimitTypeId have no default
 * and must be passed on every construction.
 */
@Entity(tableName = LOCAL_CONTENT_TABLE_NAME)
data class LocalContent(
    @PrimaryKey
    @ColumnInfo(name = "contentCode")
    val contentCode: String,
    @ColumnInfo(name = "contentImagePath")
    val contentImagePath: String? = "",
    @ColumnInfo(name = "title")
    val title: String? = "",
    @ColumnInfo(name = "contentType")
    val contentType: String? = "",
    @ColumnInfo(name = "author")
    val author: String? = "",
    @ColumnInfo(name = "closeAt")
    val closeAt: String? = "",
    @ColumnInfo(name = "closed")
    val closed: Boolean? = false,
    @ColumnInfo(name = "purchase")
    val purchase: PurchaseDate?,
    @ColumnInfo(name = "ageLimitCheckResult")
    val ageLimitCheckResult: String?,
    @ColumnInfo(name = "ageLimitTypeId")
    val ageLimitTypeId : Int?,
    @ColumnInfo(name = "listeningModeImagePath")
    val listeningModeImagePath: String? = "",
    @ColumnInfo(name = "isFree")
    val isFree: Boolean? = false
)
