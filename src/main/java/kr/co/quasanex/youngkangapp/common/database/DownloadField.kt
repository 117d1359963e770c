package kr.co.quasanex.youngkangapp.common.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table for downloaded clips; the migrations in DownloadDatabase must match any column change
 * here.
 */
@Entity(tableName = "downloadTable")
data class DownloadField(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    /**
     * clip key
     */
    @ColumnInfo(name = "clip_key")
    val clipKey: String,

    /**
     * group key
     */
    @ColumnInfo(name = "group_key")
    val groupKey: String,

    /**
     * user id
     */
    @ColumnInfo(name = "user_id")
    val userId: String,

    /**
     * content path
     */
    @ColumnInfo(name = "content_path")
    val contentPath: String,

    /**
     * content group title
     */
    @ColumnInfo(name = "group_title")
    val groupTitle: String,

    /**
     * clip title
     */
    @ColumnInfo(name = "clip_title")
    val clipTitle: String,

    /**
     * content group image
     */
    @ColumnInfo(name = "group_image")
    val groupImage: String,

    /**
     * clip thumbnail image
     */
    @ColumnInfo(name = "thumbnail_image")
    val thumbnailImage: String,

    /**
     * content type
     */
    @ColumnInfo(name = "content_type")
    val contentType: String,

    /**
     * clip author
     */
    @ColumnInfo(name = "author")
    val author: String,

    /**
     * clip play time
     */
    @ColumnInfo(name = "clip_play_time")
    val clipPlayTime: String,

    /**
     * group play time
     */
    @ColumnInfo(name = "group_play_time")
    val groupPlayTime: String,

    /**
     * file size
     */
    @ColumnInfo(name = "file_size")
    val fileSize: String

)
