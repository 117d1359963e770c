package kr.co.quasanex.youngkangapp.offline.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The DAO's expired-clip queries build their SQL from this constant, while other queries spell out
 * the table name, so both must change together.
 */
const val LOCAL_CLIP_TABLE_NAME = "local_clip_table"
/**
 * clipCode is the key, so REPLACE inserts overwrite a clip with the same code. downloadExpiredAt
 * is compared with a caller's timeStamp in the same unit.
 */
@Entity(tableName = LOCAL_CLIP_TABLE_NAME)
data class LocalClip(
    @PrimaryKey
    val clipCode: String = "",
    val id: Long? = 0,
    val contentCode: String = "",
    val clipPath: String? = "",
    val clipSubTitlePath: String? = "",
    val fileSize: Long? = 0,
    val clipRunningTime: String? = "",
    val title: String? = "",

    val offLineAvailable: Boolean = false, // 오프라인 재생 가능 여부
    val dashUrl: String? = "",
    var align: Int? = 0,
    val token: String,
    val downloadExpiredAt: Long
) {
    /** This clip with its download gone: no media, subtitles or size, and not playable offline. */
    fun allNonDownload() = copy(clipPath = "", clipSubTitlePath = "", fileSize = 0, offLineAvailable = false)
}
