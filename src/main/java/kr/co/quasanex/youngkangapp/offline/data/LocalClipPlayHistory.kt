/*
 * Holds one playback row per clip code; a DAO update moves last_play_time forward and adds the gap
 * to cumulative_duration.
 */
package kr.co.quasanex.youngkangapp.offline.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A DAO update hard-codes this table name, so changing it needs that query changed too.
 */
const val LOCAL_CLIP_PLAY_HISTORY_TABLE_NAME = "local_clip_play_history_table"
@Entity(tableName = LOCAL_CLIP_PLAY_HISTORY_TABLE_NAME)
data class LocalClipPlayHistory(
    @PrimaryKey
    val clip_code: String,
    val play_position: Long? = 0,
    val cumulative_duration: Long? = 0,
    val last_play_time: Long? = 0
)
