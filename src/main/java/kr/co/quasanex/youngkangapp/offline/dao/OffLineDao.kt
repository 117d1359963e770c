package kr.co.quasanex.youngkangapp.offline.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kr.co.quasanex.youngkangapp.offline.data.LOCAL_CLIP_PLAY_HISTORY_TABLE_NAME
import kr.co.quasanex.youngkangapp.offline.data.LOCAL_CLIP_TABLE_NAME
import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory
import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kr.co.quasanex.youngkangapp.offline.data.LocalUser

/**
 * Room DAO for the offline tables. Single-row lookups are declared non-null, so a missing row is
 * not signalled by a null return from these declarations.
 */
@Dao
interface OffLineDao {

    // 로컬 회원 추가
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocalUser(localUser: LocalUser): Long

    // 로컬 회원 조회
    @Query("select * from local_user_table where user_id = :userId")
    suspend fun getLocalUser(userId: String): LocalUser

    // 로컬 회원 삭제
    @Delete
    suspend fun deleteLocalUser(user: LocalUser) : Int



    /** LocalContent Start **/
    // 로컬 컨텐츠 넣기
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocalContent(content: LocalContent): Long

    // 로컬 컨텐츠 수정
    @Update
    suspend fun updateLocalContent(content: LocalContent)

    // 로컬 컨텐츠 타입별 조회
    @Query("select * from local_content_table where content_type = :contentType and is_deleted = 0 ORDER BY CASE program_category WHEN 'new' THEN 1 WHEN 'common' THEN 2 WHEN 'master' THEN 3 ELSE 0 END ASC, num ASC")
    suspend fun getLocalContentList(contentType: String): List<LocalContent>

    // 로컬 컨텐츠 여러 타입 조회
    @Query("select * from local_content_table where content_type in (:contentTypes) and is_deleted = 0 ORDER BY CASE program_category WHEN 'new' THEN 1 WHEN 'common' THEN 2 WHEN 'master' THEN 3 ELSE 0 END ASC, num ASC")
    suspend fun getLocalContentList(contentTypes: List<String>): List<LocalContent>

    // 로컬 컨텐츠 조회
    @Query("select * from local_content_table where content_code = :contentCode")
    suspend fun getLocalContent(contentCode: String): LocalContent

    // 모든 클립이 만료되었는지 확인
    @Query("""
        SELECT NOT EXISTS (
            SELECT 1 FROM local_clip_table
            WHERE downloadExpiredAt > :timeStamp
        )
    """)
    /**
     * The query is NOT EXISTS over every clip in the table, not per content, so it is true when no
     * clip expires after timeStamp, including when the table is empty. A clip whose
     * downloadExpiredAt equals timeStamp counts as expired.
     */
    suspend fun areAllClipsExpired(timeStamp: Long): Boolean

    // 로컬 컨텐츠 삭제
    @Query("delete from local_content_table where content_code = :contentCode")
    suspend fun deleteLocalContent(contentCode: String)

    // 클립이 없는 컨텐츠 일괄 삭제
    @Query("DELETE FROM local_content_table WHERE content_code NOT IN (:codes)")
    suspend fun deleteContentsWithoutClips(codes: List<String>)

    // 콘텐츠별 가장 작은 downloadExpiredAt 조회
    @Query("SELECT MIN(downloadExpiredAt) FROM local_clip_table WHERE contentCode = :contentCode")
    suspend fun getOldestDownloadExpiredAt(contentCode: String): Long?

    // 모든 로컬 컨텐츠 삭제
    @Query("delete from local_content_table")
    suspend fun deleteAllLocalContent()
    /** LocalContent E n d **/



    /** LocalClip Start **/
    // 로컬 클립 리스트 가져오기
    @Query("select * from local_clip_table where contentCode = :contentCode and offLineAvailable = :offLineAvailable order by CAST(clipCode as INTEGER) asc")
    suspend fun getLocalClipList(contentCode: String, isAsc: Boolean, offLineAvailable: Boolean): List<LocalClip>

    // 로컬 클립 1개 가져오기
    @Query("select * from local_clip_table where clipCode = :clipCode")
    suspend fun getLocalClip(clipCode: String): LocalClip

    // 로컬 클립 전체 가져오기
    @Query("select * from local_clip_table")
    suspend fun getLocalClipAll(): List<LocalClip>

    // 클립 데이터 저장
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocalClip(clip: LocalClip) : Long

    // 클립 데이터 수정
    @Update
    suspend fun updateLocalClip(clip: LocalClip)

    // timeStamp 보다 큰 downloadExpiredAt 값을 가진 클립이 존재 하면 false
    @Query("""
    SELECT NOT EXISTS (
        SELECT 1 FROM local_clip_table
        WHERE downloadExpiredAt > :timeStamp
    )
""")
    /**
     * This is the same query as areAllClipsExpired: it returns true only when no clip has
     * downloadExpiredAt greater than timeStamp, and also true for an empty table. It does not
     * return true merely because one expired clip exists.
     */
    suspend fun hasExpiredClip(timeStamp: Long): Boolean

    // 만료 클립 조회
    @Query("SELECT * FROM $LOCAL_CLIP_TABLE_NAME WHERE downloadExpiredAt <= :timeStamp")
    suspend fun getExpiredLocalClipList( timeStamp: Long ): List<LocalClip>


    // 만료 클립 조회
    @Query("SELECT * FROM $LOCAL_CLIP_TABLE_NAME WHERE downloadExpiredAt <= :timeStamp AND contentCode = :contentCode")
    suspend fun getExpiredLocalClipListByContentCode( timeStamp: Long, contentCode: String ): List<LocalClip>


    // 클립 데이터 삭제
    @Query("delete from local_clip_table where clipCode = :clipCode")
    suspend fun deleteLocalClip(clipCode: String)

    // 로컬 클립 전체 삭제
    @Query("delete from local_clip_table")
    suspend fun deleteAllLocalClip()

    // clip_play_history의 해당 클립 데이터 삭제
    @Query("delete from ${LOCAL_CLIP_PLAY_HISTORY_TABLE_NAME} where clip_code = :clipCode")
    suspend fun deleteLocalClipPlayHistory(clipCode: String)

    /** LocalClip E n d **/



    /** LocalClipPlayHistory Start **/
    // 로컬 클립 플레이 히스토리 리스트 가져오기
    @Query("SELECT * FROM ${LOCAL_CLIP_PLAY_HISTORY_TABLE_NAME}")
    suspend fun getLocalClipPlayHistoryList(): List<LocalClipPlayHistory>

    // 로컬 클립 플레이 히스토리 가져오기
    @Query("SELECT * FROM ${LOCAL_CLIP_PLAY_HISTORY_TABLE_NAME} WHERE clip_code = :clipCode")
    suspend fun getLocalClipPlayHistory(clipCode: String): LocalClipPlayHistory

    // 로컬 클립 플레이 히스토리 추가
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertLocalClipPlayHistory(localClipPlayHistory: LocalClipPlayHistory): Long

    // 로컬 클립 플레이 히스토리 수정
    @Update
    suspend fun updateLocalClipPlayHistory(localClipPlayHistory: LocalClipPlayHistory)

    /** LocalClipPlayHistory E n d **/


    /** DateCheck Start **/
    // timeStamp 가 last_play_time 보다 크면 그 차이를 cumulative_duration 에 누적하고 last_play_time 갱신
    @Query("""
    UPDATE local_clip_play_history_table
    SET cumulative_duration = cumulative_duration + :timeStamp - last_play_time,
    last_play_time = :timeStamp
    WHERE :timeStamp > last_play_time
""")
    /**
     * This only adds elapsed time when timeStamp is ahead of last_play_time. With last_play_time
     * 1000 and timeStamp 1600, cumulative_duration grows by 600 and last_play_time becomes 1600.
     * An equal or earlier timeStamp changes no row. Rows with a null last_play_time also fail the
     * comparison and are skipped.
     */
    suspend fun subtractExpiredAt(timeStamp: Long)
    /** DateCheck E n d **/

}
