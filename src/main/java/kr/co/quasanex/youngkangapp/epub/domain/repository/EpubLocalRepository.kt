/*
 * Declares the suspend storage operations for downloaded books: book info, highlights, bookmarks
 * and reading history, with queries scoped by book id, clip code, page, chapter, creation time and
 * user id. Callers run them from coroutines, and UpdateDownloadExpiredAtUseCase drives
 * subtractExpiredAt with a span in milliseconds.
 */
package kr.co.quasanex.youngkangapp.epub.domain.repository

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

interface EpubLocalRepository {

    /**
     * EpubInfo
     */
    suspend fun insertEpubInfo(info: EpubInfo): Long

    suspend fun deleteEpubInfo(bookId: String)

    suspend fun deleteAllEpubInfo()

    /**
     * Nullable result, so callers must handle a book id with no stored info.
     */
    suspend fun getEpubInfo(bookId: String): EpubInfo?

    suspend fun getExpiredEpubInfoList(timeStamp: Long): List<EpubInfo>

    suspend fun getEpubInfoList(isShowPreview: Boolean): List<EpubInfo>

    suspend fun getExpiredEpubInfo(timeStamp: Long, bookId: String): EpubInfo?

    /**
     * EpubClip
     */

    suspend fun insertEpubHighlights(highlights: List<EpubHighlight>)

    /**
     * Single deletes key on the item id plus user id, while the delete-all variants key on book id
     * plus user id.
     */
    suspend fun deleteEpubHighlight(highlightId: String, userId: String)

    suspend fun deleteAllEpubHighlights(bookId: String, userId: String)

    suspend fun getEpubHighlight(bookId: String, highlightId: String, userId: String): EpubHighlight?

    suspend fun getEpubHighlights(clipCode: String, page: Int, userId: String): List<EpubHighlight>

    suspend fun getEpubHighlightsByChapter(clipCode: String, chapter: Int, userId: String): List<EpubHighlight>

    /**
     * Overloads the page query and is told apart only by the second argument's type, String
     * createdAt versus Int page; the bookmark version uses a separate name instead.
     */
    suspend fun getEpubHighlights(clipCode: String, createdAt: String, userId: String): List<EpubHighlight>

    /**
     * Returns a Long from the single insert, whereas the list insert returns nothing.
     */
    suspend fun insertEpubHighlight(highlight: EpubHighlight): Long

    /**
     * EpubBookmark
     */
    suspend fun insertEpubBookmarks(bookmarks: List<EpubBookmark>)

    suspend fun deleteEpubBookmark(bookmarkId: String, userId: String)

    suspend fun deleteAllEpubBookmarks(bookId: String, userId: String)

    suspend fun getEpubBookmark(bookId: String, bookmarkId: String, userId: String): EpubBookmark?

    suspend fun getEpubBookmarks(clipCode: String, page: Int, userId: String): List<EpubBookmark>

    suspend fun getEpubBookmarksByChapter(clipCode: String, chapter: Int, userId: String): List<EpubBookmark>

    /**
     * Recency is matched by a createdAt string, not a numeric time stamp.
     */
    suspend fun getEpubBookmarksByRecent(clipCode: String, createdAt: String, userId: String): List<EpubBookmark>

    suspend fun insertEpubBookmark(bookmark: EpubBookmark): Long

    /**
     * EpubLatestHistory
     */

    suspend fun insertEpubLatestHistory(history: EpubLatestHistory): Long

    suspend fun deleteEpubHistory(bookId: String)

    suspend fun deleteAllEpubHistory()

    suspend fun getEpubLatestHistory(bookId: String): EpubLatestHistory?

    suspend fun getEpubTopLatestHistory(): EpubLatestHistory?

    suspend fun getEpubLatestHistories(): List<EpubLatestHistory>

    /**
     * EpubClip
     */

    suspend fun getTotalHighlights(): List<EpubHighlight>

    /**
     * Counts are scoped per book and user, unlike getTotalHighlights, which takes no filter.
     */
    suspend fun getTotalHighlightsCount(bookId: String, userId: String): Int

    suspend fun getTotalBookmarks(): List<EpubBookmark>

    suspend fun getTotalBookmarksCount(bookId: String, userId: String): Int

    suspend fun getBookmarksByChapter(bookId: String, userId: String): List<EpubBookmark>

    suspend fun getBookmarksByRecent(bookId: String, userId: String): List<EpubBookmark>

    /**
     * Types are passed in as strings here, while getSavedHighlightColors hands back
     * EpubHighlightType values.
     */
    suspend fun getHighlightByChapter(bookId: String, userId: String, highlightTypes: List<String>): List<EpubHighlight>

    suspend fun getHighlightByRecent(bookId: String, userId: String, highlightTypes: List<String>): List<EpubHighlight>

    suspend fun getSavedHighlightColors(bookId: String, clipCode: String, userId: String): List<EpubHighlightType>

    /**
     * Receives a millisecond span: for 7 days the use case passes 604800000.
     */
    suspend fun subtractExpiredAt(timeStamp: Long)
}
