/*
 * Declares the Room data-access interface for the e-book reader's local store, covering four
 * tables: book info with expiry times, latest reading history, highlights and bookmarks. Room
 * generates the implementation, and every method is suspend, so it must be called from a
 * coroutine. Book info and history rows are matched by book_id alone. Most highlight and bookmark
 * queries filter by a book code in clip_code together with user_id, while the getTotal lists read
 * every row of their table. Every insert uses REPLACE, so writing a row whose key already exists
 * overwrites the old row instead of failing, and the single-row inserts return the SQLite row id.
 */
package kr.co.quasanex.youngkangapp.epub.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

/**
 * There are two getEpubInfoList overloads, and under Kotlin's overload rules a call with no
 * argument binds to the parameterless one and returns every book, so the preview filter applies
 * only when isShowPreview is passed explicitly. subtractExpiredAt moves the expiry of each
 * still-valid book back by 86,400,000 ms, which is 24 hours: with timeStamp 1,000, a row at
 * expired_at 90,000,000 becomes 3,600,000, while a row at 500 is left as it is;
 * getExpiredEpubInfoList then returns the rows whose expired_at is below the timestamp it is
 * given.
 */
@Dao
interface EpubDatabaseDao {

    // --------------------------------
    // ------------ EpubInfo ----------
    // --------------------------------

    // EpubInfo :: 미리 보기 여부로 도서 불러오기
    @Query("SELECT * FROM epub_info WHERE is_show_preview==:isShowPreview")
    suspend fun getEpubInfoList(isShowPreview: Boolean = false): List<EpubInfo>?

    // EpubInfo :: 전체 도서 불러오기
    @Query("SELECT * FROM epub_info")
    suspend fun getEpubInfoList(): List<EpubInfo>?

    // EpubInfo :: 만료되어 삭제할 목록 불러오기
    @Query("SELECT * FROM epub_info WHERE expired_at<:timeStamp")
    suspend fun getExpiredEpubInfoList(timeStamp: Long): List<EpubInfo>?


    // EpubInfo :: 만료된 도서 불러오기
    @Query("SELECT * FROM epub_info WHERE book_id==:bookId AND expired_at>:timeStamp")
    suspend fun getExpiredEpubInfo(timeStamp: Long, bookId: String): EpubInfo?


    // EpubInfo :: 만료일 차감
    @Query("UPDATE epub_info SET expired_at=expired_at-86400000 WHERE expired_at>:timeStamp")
    suspend fun subtractExpiredAt(timeStamp: Long)

    // EpubInfo :: 도서 1개 불러오기
    @Query("SELECT * FROM epub_info WHERE book_id==:bookId")
    suspend fun getEpubInfo(bookId: String): EpubInfo


    // EpubInfo :: 전자도서 정보 등록
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookInfo(info: EpubInfo): Long

    // EpubInfo :: 전체 삭제
    @Query("DELETE FROM epub_info")
    suspend fun deleteAllEpubInfo()

    // EpubInfo :: 1개 삭제
    @Query("DELETE FROM epub_info WHERE book_id==:bookId")
    suspend fun deleteEpubInfo(bookId: String)

    // --------------------------------
    // ---------- HISTORIES -----------
    // --------------------------------

    // Histories :: 최근 읽은 도서 기록 조회
    @Query("SELECT * FROM epub_latest_histories ORDER BY updated_at DESC")
    suspend fun getEpubLatestHistories(): List<EpubLatestHistory>?

    // Histories :: 도서 1개의 최근 읽은 기록 조회
    @Query("SELECT * FROM epub_latest_histories WHERE book_id==:bookId")
    suspend fun getEpubLatestHistory(bookId: String): EpubLatestHistory?

    // Histories :: 가장 최근 읽은 도서 조회
    @Query("SELECT * FROM epub_latest_histories ORDER BY updated_at DESC LIMIT 1")
    suspend fun getEpubTopLatestHistory(): EpubLatestHistory?

    // Histories :: 최근 읽은 도서 기록 추가
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEpubLatestHistory(history: EpubLatestHistory): Long

    // Histories :: 삭제
    @Query("DELETE FROM epub_latest_histories")
    suspend fun deleteAllEpubHistory()

    // Histories :: 1개 삭제
    @Query("DELETE FROM epub_latest_histories WHERE book_id==:bookId")
    suspend fun deleteEpubHistory(bookId: String)

    // --------------------------------
    // ------------ HIGHLIGHTS --------
    // --------------------------------

    // Highlights :: 챕터순 정렬
    @Query("SELECT * FROM epub_highlights WHERE clip_code==:clipCode AND user_id==:userId ORDER BY chapter ASC")
    suspend fun getEpubHighlightsByChapter(clipCode: String, chapter: Int, userId: String): List<EpubHighlight>?

    // Highlights :: 조회
    @Query("SELECT * FROM epub_highlights WHERE clip_code==:clipCode AND user_id==:userId ORDER BY updated_date ASC")
    suspend fun getEpubHighlights(clipCode: String, createdAt: String, userId: String): List<EpubHighlight>?


    // Highlights :: 전자서적의 하이라이트 전체 조회 (전자서적별 page 별로)
    @Query("SELECT * FROM epub_highlights WHERE clip_code==:clipCode AND user_id==:userId ORDER BY page ASC")
    suspend fun getEpubHighlights(clipCode: String, page: Int, userId: String): List<EpubHighlight>?


    // Highlights :: 1개 조회
    @Query("SELECT * FROM epub_highlights WHERE clip_code==:bookId AND user_id==:userId AND highlight_id==:highlightId")
    suspend fun getEpubHighlight(bookId: String, highlightId: String, userId: String): EpubHighlight?

    // Highlights :: 서버에서 불러온 하이라이트리스트를 로컬에 삽입
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEpubHighlights(vararg highlights: EpubHighlight)

    // Highlights :: 1개 등록
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEpubHighlight(highlight: EpubHighlight): Long

    // Highlights :: 1개 삭제
    @Query("DELETE FROM epub_highlights WHERE highlight_id==:highlightId AND user_id==:userId")
    suspend fun deleteEpubHighlight(highlightId: String, userId: String)

    // Highlights :: 전체 삭제
    @Query("DELETE FROM epub_highlights WHERE clip_code==:bookId AND user_id==:userId")
    suspend fun deleteAllEpubHighlights(bookId: String, userId: String)

    /**
     * Returns each distinct color_code stored for the given user and clip_code once, however many
     * highlights use it, and Room maps that column to EpubHighlightType. The return type is not
     * nullable, so a book with no highlights gives an empty list.
     */
    @Query("SELECT DISTINCT color_code FROM epub_highlights WHERE user_id==:userId AND clip_code==:clipCode")
    suspend fun getSavedHighlightColors(bookId: String, clipCode: String, userId: String): List<EpubHighlightType>

    /**
     * Room expands highlightTypes into one placeholder per element, so two types become IN(?, ?)
     * and only highlights whose color_code equals one of those strings are returned. Rows come
     * back ascending by updated_date, so the oldest edit is first. getHighlightsByChapter below
     * uses the same filter and sorts by chapter instead, and both bind bookId to clip_code.
     */
    @Query("SELECT * FROM epub_highlights WHERE clip_code==:bookId AND user_id==:userId AND color_code IN(:highlightTypes) ORDER BY updated_date ASC")
    suspend fun getHighlightsByRecent(bookId: String, userId: String, highlightTypes: List<String>): List<EpubHighlight>?

    @Query("SELECT * FROM epub_highlights WHERE clip_code==:bookId AND user_id==:userId AND color_code IN(:highlightTypes) ORDER BY chapter ASC")
    suspend fun getHighlightsByChapter(bookId: String, userId: String, highlightTypes: List<String>): List<EpubHighlight>?

    @Query("SELECT * FROM epub_highlights")
    suspend fun getTotalHighlights(): List<EpubHighlight>?

    @Query("SELECT COUNT(highlight_id) FROM epub_highlights WHERE user_id==:userId AND clip_code==:bookId")
    suspend fun getTotalHighlightsCount(bookId: String, userId: String): Int

    // --------------------------------
    // ------------ BOOKMARKS ---------
    // --------------------------------

    // BOOKMARK :: 전자서적의 북마크 전체 조회 (page 순)
    @Query("SELECT * FROM epub_bookmarks WHERE clip_code==:clipCode AND user_id==:userId ORDER BY page ASC")
    suspend fun getEpubBookmarkList(clipCode: String, page: Int, userId: String): List<EpubBookmark>?

    // Bookmarks :: 챕터순 정렬
    @Query("SELECT * FROM epub_bookmarks WHERE clip_code==:clipCode AND user_id==:userId ORDER BY chapter ASC")
    suspend fun getEpubBookmarkListByChapter(clipCode: String, chapter: Int, userId: String): List<EpubBookmark>?

    // Bookmarks :: 최신순 정렬
    @Query("SELECT * FROM epub_bookmarks WHERE clip_code==:clipCode AND user_id==:userId ORDER BY updated_at ASC")
    suspend fun getEpubBookmarksByRecent(clipCode: String, createdAt: String, userId: String): List<EpubBookmark>?

    // BOOKMARK :: 북마크 1개 불러오기
    @Query("SELECT * FROM epub_bookmarks WHERE clip_code==:bookId AND user_id==:userId AND bookmark_id==:bookMarkId")
    suspend fun getEpubBookmark(bookId: String, bookMarkId: String, userId: String): EpubBookmark?

    // BOOKMARK :: 서버에서 불러온 북마크리스트를 로컬에 삽입
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEpubBookmarks(vararg bookmarks: EpubBookmark)

    // BOOKMARK :: 북마크 1개 등록
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEpubBookmark(bookmark: EpubBookmark): Long

    // BOOKMARK :: 삭제
    @Query("DELETE FROM epub_bookmarks WHERE clip_code==:bookId AND user_id==:userId")
    suspend fun deleteAllEpubBookmarks(bookId: String, userId: String)

    // BOOKMARK :: 1개 삭제
    @Query("DELETE FROM epub_bookmarks WHERE bookmark_id==:bookMarkId AND user_id==:userId")
    suspend fun deleteEpubBookmark(bookMarkId: String, userId: String)

    /**
     * Runs the same SQL as getEpubBookmarksByRecent above but needs only book and user. Both sort
     * ascending by updated_at, so the least recently updated bookmark comes first and a
     * newest-first list has to be reversed by the caller. The count queries further down count the
     * non-null ids for one user and book, and they return 0 when nothing matches.
     */
    @Query("SELECT * FROM epub_bookmarks WHERE clip_code==:bookId AND user_id==:userId ORDER BY updated_at ASC")
    suspend fun getBookmarksByRecent(bookId: String, userId: String): List<EpubBookmark>?

    @Query("SELECT * FROM epub_bookmarks WHERE clip_code==:bookId AND user_id==:userId ORDER BY chapter ASC")
    suspend fun getBookmarksByChapter(bookId: String, userId: String): List<EpubBookmark>?

    @Query("SELECT * FROM epub_bookmarks")
    suspend fun getTotalBookmarks(): List<EpubBookmark>?

    @Query("SELECT COUNT(bookmark_id) FROM epub_bookmarks WHERE user_id==:userId AND clip_code==:bookId")
    suspend fun getTotalBookmarksCount(bookId: String, userId: String): Int
}
