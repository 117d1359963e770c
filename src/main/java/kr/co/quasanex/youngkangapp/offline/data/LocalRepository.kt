/*
 * Gives the rest of the app one shared entry point to the offline Room database. Each suspend
 * method forwards its arguments unchanged to OffLineDao and returns the DAO's result. The only
 * added logic is turning a null oldest-expiry value into 0. The methods fall into four groups: the
 * local user, content rows, clip rows and clip play history. Because every method suspends,
 * callers must invoke them from a coroutine. Filtering, sorting and expiry comparisons happen in
 * the DAO queries, not here.
 */
package kr.co.quasanex.youngkangapp.offline.data

import kr.co.quasanex.youngkangapp.common.database.DownloadDatabase
import kr.co.quasanex.youngkangapp.common.database.DownloadManager
import kr.co.quasanex.youngkangapp.offline.dao.OffLineDao

/**
 * The private constructor means code outside the class must go through instance() to get the
 * repository.
 */
class LocalRepository private constructor(){
    /**
     * The database comes from DownloadManager once, at construction, so getDb() must be usable
     * before the first call to instance().
     */
    private val db: DownloadDatabase = DownloadManager.getDb()
    private val offlineDao : OffLineDao

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so db is already
     * assigned when this block reads it.
     */
    init {
        offlineDao = db.offLineStorage()
    }

    companion object {
        private var instance: LocalRepository? = null

        /**
         * Builds the repository on the first call and returns that same object on every later
         * call. The !! cannot fail, because the field was set just above when it was null.
         */
        fun instance(): LocalRepository {
            if (instance == null) {
                instance = LocalRepository()
            }
            return instance!!
        }
    }

    // userInfo
    suspend fun insertLocalUser(user : LocalUser): Long {
        return offlineDao.insertLocalUser(user)
    }

    suspend fun deleteLocalUser(user : LocalUser): Int {
        return offlineDao.deleteLocalUser(user)
    }

    suspend fun getLocalUserInfo(userId:String): LocalUser {
        return offlineDao.getLocalUser(userId)
    }

    //Content
    suspend fun getLocalContentList(contentType : String): List<LocalContent> {
        return offlineDao.getLocalContentList(contentType)
    }

    suspend fun getLocalContentList(contentTypes : List<String>): List<LocalContent> {
        return offlineDao.getLocalContentList(contentTypes)
    }

    /**
     * The nullable return means a code with no stored row gives null, so callers must handle a
     * missing item.
     */
    suspend fun getLocalContent(contentCode : String): LocalContent?{
        return offlineDao.getLocalContent(contentCode)
    }

    suspend fun insertLocalContent(content : LocalContent) : Long {
        return offlineDao.insertLocalContent(content)
    }

    suspend fun updateLocalContent(content : LocalContent) {
        offlineDao.updateLocalContent(content)
    }

    suspend fun deleteLocalContent(contentCode : String) {
        offlineDao.deleteLocalContent(contentCode)
    }

    // Clip
    suspend fun getLocalClip(clipCode : String): LocalClip {
        return offlineDao.getLocalClip(clipCode)
    }

    suspend fun getLocalClipAll(): List<LocalClip> {
        return offlineDao.getLocalClipAll()
    }

    /**
     * isAsc and offLineAvailable are passed straight through, so the DAO query decides the
     * ordering and which clips are included.
     */
    suspend fun getLocalClipList(contentCode : String, isAsc : Boolean, offLineAvailable : Boolean): List<LocalClip> {
        return offlineDao.getLocalClipList(contentCode, isAsc, offLineAvailable)
    }

    suspend fun insertLocalClip(clip : LocalClip) : Long {
        return offlineDao.insertLocalClip(clip)
    }

    suspend fun updateLocalClip(clip : LocalClip) {
        offlineDao.updateLocalClip(clip)
    }

    /**
     * Both expiry checks take a caller-supplied timestamp, and the DAO query defines how it is
     * compared with each clip.
     */
    suspend fun areAllClipsExpired(timeStamp: Long) : Boolean {
        return offlineDao.areAllClipsExpired(timeStamp)
    }


    suspend fun hasExpiredClip(timeStamp: Long) : Boolean {
        return offlineDao.hasExpiredClip(timeStamp)
    }

    suspend fun deleteLocalClip(clipCode : String) {
        offlineDao.deleteLocalClip(clipCode)
    }

    suspend fun deleteAllLocalClip() {
        offlineDao.deleteAllLocalClip()
    }

    suspend fun deleteAllLocalContent() {
        offlineDao.deleteAllLocalContent()
    }

    suspend fun getExpiredLocalClipList(timeStamp: Long) : List<LocalClip> {
        return offlineDao.getExpiredLocalClipList(timeStamp)
    }

    suspend fun getExpiredLocalClipListByContentCode(timeStamp: Long, contentCode: String) : List<LocalClip> {
        return offlineDao.getExpiredLocalClipListByContentCode(timeStamp, contentCode)
    }

    /**
     * The timestamp goes straight to the DAO, which applies the change to the stored rows.
     */
    suspend fun subtractExpiredAt(timestamp: Long) {
        offlineDao.subtractExpiredAt(timestamp)
    }

    //재생기록
    suspend fun insertLocalClipPlayHistory(clipPlayHistory : LocalClipPlayHistory)  : Long {
        return offlineDao.insertLocalClipPlayHistory(clipPlayHistory)
    }

    suspend fun getLocalClipPlayHistory(clipCode : String) : LocalClipPlayHistory {
        return offlineDao.getLocalClipPlayHistory(clipCode)
    }

    suspend fun getLocalClipPLayHistoryList() : List<LocalClipPlayHistory> {
        return offlineDao.getLocalClipPlayHistoryList()
    }

    /**
     * Calls the same DAO query as getLocalClipPLayHistoryList, so both methods return identical
     * lists.
     */
    suspend fun getLocalClipNoAlignList() : List<LocalClipPlayHistory> {
        return offlineDao.getLocalClipPlayHistoryList()
    }

    suspend fun updateLocalClipPlayHistory(clipPlayHistory : LocalClipPlayHistory) {
        offlineDao.updateLocalClipPlayHistory(clipPlayHistory)
    }

    /**
     * When the DAO returns null, this returns 0L instead; for example, a contentCode with no
     * matching clips gives 0L rather than null.
     */
    suspend fun getOldestDownloadExpiredAt(contentCode: String) : Long {
        return offlineDao.getOldestDownloadExpiredAt(contentCode) ?: 0L
    }

    suspend fun deleteLocalClipPlayHistory(clipCode : String) {
        offlineDao.deleteLocalClipPlayHistory(clipCode)
    }
}
