/*
 * Gives Room's EntityInsertAdapter one SQL statement and one binder per entity type, chosen by
 * kind. Room calls createQuery to prepare the statement and then bind for each object inserted, so
 * the kind passed to the constructor must match the class of the inserted objects, or the cast in
 * bind throws a ClassCastException. Every statement is INSERT OR REPLACE, so a row that clashes on
 * its primary or unique key replaces the stored row instead of failing. Bind indexes start at 1
 * and must follow the column order of the query string.
 */
package app.epub.highlight;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark;
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo;
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory;

/**
 * Insert adapter of EpubDatabaseDao_Impl for three entities; kind 0 writes EpubLatestHistory to
 * epub_history_table, 1 writes EpubBookmark to epub_book_mark_table and 2 writes EpubInfo to
 * epub_table. The column lists follow the CREATE statements in EpubDatabaseCallback.
 */
public final class EpubEntityInsertAdapter extends EntityInsertAdapter {
    /**
     * Selects both the query and the binder; any value other than 0 or 1 takes the epub_table
     * branch.
     */
    public final int kind;

    public EpubEntityInsertAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Example: kind 1 yields the fifteen-column bookmark insert, while kind 5 falls to the
        // default and yields the twenty-column epub_table insert.
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `epub_history_table` (`bookId`,`pageIndex`,`pageTagIndex`,`pageTagInnerIndex`,`progress`,`updateAt`,`subTitle`,`action`,`offlineCumulative`,`offlineTtsCumulative`,`fileCode`,`updateTimeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `epub_book_mark_table` (`bookmarkId`,`userId`,`bookId`,`clipCode`,`memo`,`startTagIndex`,`innerTagIndex`,`endTagIndex`,`percent`,`createdAt`,`chapter`,`page`,`href`,`chapterTitle`,`content`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `epub_table` (`bookId`,`title`,`author`,`imageUrl`,`fileCode`,`imagePath`,`isPreview`,`ebook_resource_type`,`ttsEnabled`,`ageLimitTypeId`,`ageLimitCheckResult`,`isFree`,`purchaseExpiredAt`,`purchaseStartAt`,`closed`,`closedAt`,`rentalExpireAt`,`contentAgeRestrictType`,`downloadExpiredAt`,`directionRtl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        // Casts obj to the entity of the same kind that createQuery chose, so both switches must
        // change together.
        switch (kind) {
            case 0:
                bindHistory(statement, (EpubLatestHistory) obj);
                break;
            case 1:
                bindBookmark(statement, (EpubBookmark) obj);
                break;
            default:
                bindInfo(statement, (EpubInfo) obj);
                break;
        }
    }

    /**
     * Binds SQL NULL for a null value and the text otherwise, so nullable text columns keep their
     * nulls.
     */
    private static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    /**
     * A null Long becomes SQL NULL instead of being unboxed, which would throw a
     * NullPointerException.
     */
    private static void bindLong(SQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    // Nullable Booleans are stored as 1, 0 or NULL.
    private static void bindBoolean(SQLiteStatement statement, int index, Boolean value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value ? 1 : 0);
        }
    }

    /**
     * Twelve parameters in epub_history_table order; indexes 2 to 5 are bound without a null
     * check.
     */
    private static void bindHistory(SQLiteStatement statement, EpubLatestHistory history) {
        bindText(statement, 1, history.getBookId());
        statement.bindLong(2, history.getPageIndex());
        statement.bindLong(3, history.getPageTagIndex());
        statement.bindLong(4, history.getPageTagInnerIndex());
        // progress is stored as a REAL through bindDouble.
        statement.bindDouble(5, history.getProgress());
        bindText(statement, 6, history.getUpdateAt());
        bindText(statement, 7, history.getSubTitle());
        bindText(statement, 8, history.getAction());
        bindLong(statement, 9, history.getOfflineCumulative());
        bindLong(statement, 10, history.getOfflineTtsCumulative());
        bindText(statement, 11, history.getFileCode());
        bindLong(statement, 12, history.getUpdateTimeStamp());
    }

    /**
     * Fifteen parameters in epub_book_mark_table order; indexes 6 to 9, 11 and 12 are bound
     * without a null check.
     */
    private static void bindBookmark(SQLiteStatement statement, EpubBookmark bookmark) {
        bindText(statement, 1, bookmark.getBookmarkId());
        bindText(statement, 2, bookmark.getUserId());
        bindText(statement, 3, bookmark.getBookId());
        bindText(statement, 4, bookmark.getClipCode());
        bindText(statement, 5, bookmark.getMemo());
        statement.bindLong(6, bookmark.getStartTagIndex());
        statement.bindLong(7, bookmark.getInnerTagIndex());
        statement.bindLong(8, bookmark.getEndTagIndex());
        statement.bindLong(9, bookmark.getPercent());
        bindText(statement, 10, bookmark.getCreatedAt());
        statement.bindLong(11, bookmark.getChapter());
        statement.bindLong(12, bookmark.getPage());
        bindText(statement, 13, bookmark.getHref());
        bindText(statement, 14, bookmark.getChapterTitle());
        bindText(statement, 15, bookmark.getContent());
    }

    /**
     * Twenty parameters in epub_table order, mixing non-null flags, nullable flags and nullable
     * text.
     */
    private static void bindInfo(SQLiteStatement statement, EpubInfo info) {
        bindText(statement, 1, info.getBookId());
        bindText(statement, 2, info.getTitle());
        bindText(statement, 3, info.getAuthor());
        bindText(statement, 4, info.getImageUrl());
        bindText(statement, 5, info.getFileCode());
        bindText(statement, 6, info.getImagePath());
        // Non-null booleans go in as 1 or 0, so a preview book stores isPreview = 1.
        statement.bindLong(7, info.isPreview() ? 1 : 0);
        bindText(statement, 8, info.getEbook_resource_type());
        statement.bindLong(9, info.getTtsEnabled() ? 1 : 0);
        // The age limit id is widened to long when present, and a null id reaches bindLong as null
        // and is stored as SQL NULL.
        bindLong(statement, 10, info.getAgeLimitTypeId() == null ? null : info.getAgeLimitTypeId().longValue());
        bindText(statement, 11, info.getAgeLimitCheckResult());
        bindBoolean(statement, 12, info.isFree());
        bindText(statement, 13, info.getPurchaseExpiredAt());
        bindText(statement, 14, info.getPurchaseStartAt());
        bindBoolean(statement, 15, info.getClosed());
        bindText(statement, 16, info.getClosedAt());
        bindText(statement, 17, info.getRentalExpireAt());
        bindText(statement, 18, info.getContentAgeRestrictType());
        // downloadExpiredAt is bound directly as a long, unlike the nullable columns around it.
        statement.bindLong(19, info.getDownloadExpiredAt());
        bindBoolean(statement, 20, info.getDirectionRtl());
    }
}
