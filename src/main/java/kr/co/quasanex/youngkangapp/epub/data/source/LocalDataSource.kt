/*
 * Gives the app one shared access point to EpubDatabase's DAO for bookmarks, highlights, reading
 * histories and book info. Each suspend method fetches the DAO on every call and forwards its
 * arguments unchanged, so filtering, ordering and conflict handling are whatever the DAO defines,
 * and results come back as the DAO's own return types. Every method must run inside a coroutine or
 * another suspend function.
 */
package kr.co.quasanex.youngkangapp.epub.data.source

import android.content.Context

import kr.co.quasanex.youngkangapp.epub.data.db.EpubDatabase
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

/**
 * The private constructor leaves getInstance as the only way to obtain an instance.
 */
class LocalDataSource private constructor(private val database: EpubDatabase) {

    companion object {
        /**
         * Never reset, so the database opened on the first call serves the whole process.
         */
        private var instance: LocalDataSource? = null
        /**
         * Lazily creates the single instance on first use, under the companion's lock, so two
         * threads calling at once share one instance.
         */
        @Synchronized
        fun getInstance(context: Context): LocalDataSource {
            // Once an instance is cached, later calls do not use their context argument.
            return instance ?: LocalDataSource(EpubDatabase.newInstance(context)).apply {
                instance = this
            }
        }
    }

    suspend fun deleteAllEpubBookmarks(bookId: String, userId: String) {
        database.getDao().deleteAllEpubBookmarks(bookId, userId)
    }

    suspend fun deleteAllEpubHighlights(bookId: String, userId: String) {
        database.getDao().deleteAllEpubHighlights(bookId, userId)
    }

    /**
     * Takes no book id, unlike deleteEpubHistory, and forwards to the DAO's delete without any
     * filter argument.
     */
    suspend fun deleteAllEpubHistory() {
        database.getDao().deleteAllEpubHistory()
    }

    suspend fun deleteAllEpubInfo() {
        database.getDao().deleteAllEpubInfo()
    }

    /**
     * Identifies the row by bookmark id plus user id rather than by book id.
     */
    suspend fun deleteEpubBookmark(bookmarkId: String, userId: String) {
        database.getDao().deleteEpubBookmark(bookmarkId, userId)
    }

    suspend fun deleteEpubHighlight(highlightId: String, userId: String) {
        database.getDao().deleteEpubHighlight(highlightId, userId)
    }

    suspend fun deleteEpubHistory(bookId: String) {
        database.getDao().deleteEpubHistory(bookId)
    }

    suspend fun deleteEpubInfo(bookId: String) {
        database.getDao().deleteEpubInfo(bookId)
    }

    suspend fun getBookmarksByChapter(bookId: String, userId: String) = database.getDao().getBookmarksByChapter(bookId, userId)

    suspend fun getBookmarksByRecent(bookId: String, userId: String) = database.getDao().getBookmarksByRecent(bookId, userId)

    suspend fun getEpubBookmark(bookId: String, bookmarkId: String, userId: String) =
        database.getDao().getEpubBookmark(bookId, bookmarkId, userId)

    /**
     * Looks rows up by clipCode with a page number, while the methods above take a bookId.
     */
    suspend fun getEpubBookmarks(clipCode: String, page: Int, userId: String) =
        database.getDao().getEpubBookmarkList(clipCode, page, userId)

    suspend fun getEpubBookmarksByChapter(clipCode: String, chapter: Int, userId: String) =
        database.getDao().getEpubBookmarkListByChapter(clipCode, chapter, userId)

    suspend fun getEpubBookmarksByRecent(clipCode: String, createdAt: String, userId: String) =
        database.getDao().getEpubBookmarksByRecent(clipCode, createdAt, userId)

    /**
     * These two overloads differ only in the second parameter: an Int page selects this query and
     * a String createdAt the next one, chosen at compile time by argument type.
     */
    suspend fun getEpubHighlights(clipCode: String, page: Int, userId: String) =
        database.getDao().getEpubHighlights(clipCode, page, userId)

    suspend fun getEpubHighlights(clipCode: String, createdAt: String, userId: String) =
        database.getDao().getEpubHighlights(clipCode, createdAt, userId)

    suspend fun getEpubHighlightsByChapter(clipCode: String, chapter: Int, userId: String) =
        database.getDao().getEpubHighlightsByChapter(clipCode, chapter, userId)

    suspend fun getEpubInfo(bookId: String) = database.getDao().getEpubInfo(bookId)

    /**
     * Calling with no argument passes false to the DAO.
     */
    suspend fun getEpubInfoList(isShowPreview: Boolean = false) = database.getDao().getEpubInfoList(isShowPreview)

    suspend fun getEpubLatestHistories() = database.getDao().getEpubLatestHistories()

    suspend fun getEpubLatestHistory(bookId: String) = database.getDao().getEpubLatestHistory(bookId)

    suspend fun getEpubTopLatestHistory() = database.getDao().getEpubTopLatestHistory()

    suspend fun getExpiredEpubInfo(timeStamp: Long, bookId: String) = database.getDao().getExpiredEpubInfo(timeStamp, bookId)

    suspend fun getExpiredEpubInfoList(timeStamp: Long) = database.getDao().getExpiredEpubInfoList(timeStamp)

    suspend fun getHighlight(bookId: String, highlightId: String, userId: String) =
        database.getDao().getEpubHighlight(bookId, highlightId, userId)

    /**
     * The type list is forwarded as is, even when it is empty.
     */
    suspend fun getHighlightByRecent(bookId: String, userId: String, highlightTypes: List<String>) =
        database.getDao().getHighlightsByRecent(bookId, userId, highlightTypes)

    suspend fun getHighlightsByChapter(bookId: String, userId: String, highlightTypes: List<String>) =
        database.getDao().getHighlightsByChapter(bookId, userId, highlightTypes)

    suspend fun getSavedHighlightColors(bookId: String, clipCode: String, userId: String) =
        database.getDao().getSavedHighlightColors(bookId, clipCode, userId)

    /**
     * These take no arguments, unlike the count variants below, which pass a book id and a user
     * id.
     */
    suspend fun getTotalBookmarks() = database.getDao().getTotalBookmarks()

    suspend fun getTotalBookmarksCount(bookId: String, userId: String) =
        database.getDao().getTotalBookmarksCount(bookId, userId)

    suspend fun getTotalHighlights() = database.getDao().getTotalHighlights()

    suspend fun getTotalHighlightsCount(bookId: String, userId: String) =
        database.getDao().getTotalHighlightsCount(bookId, userId)

    /**
     * Expression-bodied inserts return whatever the DAO insert returns.
     */
    suspend fun insertBookInfo(info: EpubInfo) = database.getDao().insertBookInfo(info)

    suspend fun insertEpubBookmark(bookmark: EpubBookmark) = database.getDao().insertEpubBookmark(bookmark)

    suspend fun insertEpubBookmarks(bookmarks: List<EpubBookmark>) {
        // toTypedArray copies the list into an array that the spread operator passes as the DAO's
        // vararg; an empty list makes a call with no rows.
        database.getDao().insertEpubBookmarks(*bookmarks.toTypedArray())
    }

    suspend fun insertEpubHighlight(highlight: EpubHighlight) = database.getDao().insertEpubHighlight(highlight)

    suspend fun insertEpubHighlights(highlights: List<EpubHighlight>) {
        database.getDao().insertEpubHighlights(*highlights.toTypedArray())
    }

    suspend fun insertEpubLatestHistory(history: EpubLatestHistory) =
        database.getDao().insertEpubLatestHistory(history)

    /**
     * The block body discards any DAO result, so this returns Unit.
     */
    suspend fun subtractExpiredAt(timeStamp: Long) {
        database.getDao().subtractExpiredAt(timeStamp)
    }
}
