/*
 * Implements the local e-book repository by forwarding each call to a LocalDataSource, which is
 * the only state the class holds. List reads are wrapped with ?: emptyList(), so callers of the
 * repository get an empty list instead of null. Single-item lookups keep their nullable result,
 * and counts, inserts and deletes pass straight through. No method adds caching, sorting or
 * filtering of its own, so ordering, scoping by book and user, and conflict handling all come from
 * the data source.
 */
package kr.co.quasanex.youngkangapp.epub.data.repository

import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

/**
 * Its only dependency, localDataSource, comes in through the constructor, so any LocalDataSource
 * implementation can be supplied.
 */
class EpubLocalRepositoryImpl(
    private val localDataSource: LocalDataSource
) : EpubLocalRepository {

    override suspend fun deleteAllEpubBookmarks(bookId: String, userId: String) {
        // Clears all bookmarks for one book and user pair. To remove a single bookmark, use
        // deleteEpubBookmark, which is keyed by bookmark id and user instead.
        localDataSource.deleteAllEpubBookmarks(bookId, userId)
    }

    override suspend fun deleteAllEpubHighlights(bookId: String, userId: String) {
        localDataSource.deleteAllEpubHighlights(bookId, userId)
    }

    override suspend fun deleteAllEpubHistory() {
        // Clears the reading history of every book, unlike deleteEpubHistory, which takes one
        // bookId.
        localDataSource.deleteAllEpubHistory()
    }

    override suspend fun deleteAllEpubInfo() {
        localDataSource.deleteAllEpubInfo()
    }

    override suspend fun deleteEpubBookmark(bookmarkId: String, userId: String) {
        localDataSource.deleteEpubBookmark(bookmarkId, userId)
    }

    override suspend fun deleteEpubHighlight(highlightId: String, userId: String) {
        localDataSource.deleteEpubHighlight(highlightId, userId)
    }

    override suspend fun deleteEpubHistory(bookId: String) {
        localDataSource.deleteEpubHistory(bookId)
    }

    override suspend fun deleteEpubInfo(bookId: String) {
        localDataSource.deleteEpubInfo(bookId)
    }

    override suspend fun getBookmarksByChapter(
        bookId: String,
        userId: String
    ): List<EpubBookmark> {
        // A null result becomes emptyList(), so a book with no bookmarks yields an empty list
        // rather than null.
        return localDataSource.getBookmarksByChapter(bookId, userId) ?: emptyList()
    }

    override suspend fun getBookmarksByRecent(bookId: String, userId: String): List<EpubBookmark> {
        return localDataSource.getBookmarksByRecent(bookId, userId) ?: emptyList()
    }

    override suspend fun getEpubBookmark(
        bookId: String,
        bookmarkId: String,
        userId: String
    ): EpubBookmark? {
        // Single lookups stay nullable: null means no bookmark with this id was found for the book
        // and user.
        return localDataSource.getEpubBookmark(bookId, bookmarkId, userId)
    }

    override suspend fun getEpubBookmarks(
        clipCode: String,
        page: Int,
        userId: String
    ): List<EpubBookmark> {
        return localDataSource.getEpubBookmarks(clipCode, page, userId) ?: emptyList()
    }

    override suspend fun getEpubBookmarksByChapter(
        clipCode: String,
        chapter: Int,
        userId: String
    ): List<EpubBookmark> {
        return localDataSource.getEpubBookmarksByChapter(clipCode, chapter, userId) ?: emptyList()
    }

    override suspend fun getEpubBookmarksByRecent(
        clipCode: String,
        createdAt: String,
        userId: String
    ): List<EpubBookmark> {
        return localDataSource.getEpubBookmarksByRecent(clipCode, createdAt, userId) ?: emptyList()
    }

    override suspend fun getEpubHighlight(
        bookId: String,
        highlightId: String,
        userId: String
    ): EpubHighlight? {
        // The data source method is named getHighlight here, not getEpubHighlight.
        return localDataSource.getHighlight(bookId, highlightId, userId)
    }

    override suspend fun getEpubHighlights(
        clipCode: String,
        page: Int,
        userId: String
    ): List<EpubHighlight> {
        return localDataSource.getEpubHighlights(clipCode, page, userId) ?: emptyList()
    }

    override suspend fun getEpubHighlightsByChapter(
        clipCode: String,
        chapter: Int,
        userId: String
    ): List<EpubHighlight> {
        return localDataSource.getEpubHighlightsByChapter(clipCode, chapter, userId) ?: emptyList()
    }

    override suspend fun getEpubInfo(bookId: String): EpubInfo {
        // There is no null fallback here, because the declared return type is the non-null
        // EpubInfo.
        return localDataSource.getEpubInfo(bookId)
    }

    override suspend fun getEpubInfoList(isShowPreview: Boolean): List<EpubInfo> {
        // isShowPreview is forwarded as given, and the empty-list fallback covers a null result.
        return localDataSource.getEpubInfoList(isShowPreview) ?: emptyList()
    }

    override suspend fun getEpubLatestHistories(): List<EpubLatestHistory> {
        return localDataSource.getEpubLatestHistories() ?: emptyList()
    }

    override suspend fun getEpubLatestHistory(bookId: String): EpubLatestHistory? {
        return localDataSource.getEpubLatestHistory(bookId)
    }

    override suspend fun getEpubTopLatestHistory(): EpubLatestHistory? {
        return localDataSource.getEpubTopLatestHistory()
    }

    override suspend fun getExpiredEpubInfo(timeStamp: Long, bookId: String): EpubInfo? {
        // Passes the arguments in the data source's order; swapping them would not compile, since
        // one is a Long and the other a String.
        return localDataSource.getExpiredEpubInfo(timeStamp, bookId)
    }

    override suspend fun getExpiredEpubInfoList(timeStamp: Long): List<EpubInfo> {
        return localDataSource.getExpiredEpubInfoList(timeStamp) ?: emptyList()
    }

    override suspend fun getHighlightByChapter(
        bookId: String,
        userId: String,
        highlightTypes: List<String>
    ): List<EpubHighlight> {
        // highlightTypes is forwarded unchanged as the colour codes to keep. The method is called
        // getHighlightByChapter here but getHighlightsByChapter on the data source.
        return localDataSource.getHighlightsByChapter(bookId, userId, highlightTypes) ?: emptyList()
    }

    override suspend fun getHighlightByRecent(
        bookId: String,
        userId: String,
        highlightTypes: List<String>
    ): List<EpubHighlight> {
        return localDataSource.getHighlightByRecent(bookId, userId, highlightTypes) ?: emptyList()
    }

    override suspend fun getSavedHighlightColors(
        bookId: String,
        clipCode: String,
        userId: String
    ): List<EpubHighlightType> {
        // There is no fallback here: the colour list is returned exactly as the data source
        // produces it.
        return localDataSource.getSavedHighlightColors(bookId, clipCode, userId)
    }

    override suspend fun getTotalBookmarks(): List<EpubBookmark> {
        return localDataSource.getTotalBookmarks() ?: emptyList()
    }

    override suspend fun getTotalBookmarksCount(bookId: String, userId: String): Int {
        // Int is non-nullable, so an empty match has to arrive as 0.
        return localDataSource.getTotalBookmarksCount(bookId, userId)
    }

    override suspend fun getTotalHighlights(): List<EpubHighlight> {
        return localDataSource.getTotalHighlights() ?: emptyList()
    }

    override suspend fun getTotalHighlightsCount(bookId: String, userId: String): Int {
        return localDataSource.getTotalHighlightsCount(bookId, userId)
    }

    override suspend fun insertEpubBookmark(bookmark: EpubBookmark): Long {
        return localDataSource.insertEpubBookmark(bookmark)
    }

    override suspend fun insertEpubBookmarks(bookmarks: List<EpubBookmark>) {
        // The list is forwarded unchanged in a single call.
        localDataSource.insertEpubBookmarks(bookmarks)
    }

    override suspend fun insertEpubHighlight(highlight: EpubHighlight): Long {
        return localDataSource.insertEpubHighlight(highlight)
    }

    override suspend fun insertEpubHighlights(highlights: List<EpubHighlight>) {
        localDataSource.insertEpubHighlights(highlights)
    }

    override suspend fun insertEpubInfo(info: EpubInfo): Long {
        // Forwards to insertBookInfo, the data source's name for this insert, and returns its Long
        // unchanged.
        return localDataSource.insertBookInfo(info)
    }

    override suspend fun insertEpubLatestHistory(history: EpubLatestHistory): Long {
        return localDataSource.insertEpubLatestHistory(history)
    }

    override suspend fun subtractExpiredAt(timeStamp: Long) {
        // return here yields Unit, which is the same as calling the method without return.
        return localDataSource.subtractExpiredAt(timeStamp)
    }

    override suspend fun getEpubHighlights(
        clipCode: String,
        createdAt: String,
        userId: String
    ): List<EpubHighlight> {
        // This overload of getEpubHighlights is chosen by a String createdAt instead of an Int
        // page. Kotlin picks between the two from the argument type, so passing a page number
        // reaches the other overload above.
        return localDataSource.getEpubHighlights(clipCode, createdAt, userId) ?: emptyList()
    }
}
