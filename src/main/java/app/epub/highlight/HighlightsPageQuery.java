/*
 * Wraps one highlight read as a function of a SQLiteConnection. invoke casts its argument to the
 * connection and passes it to a static EpubDatabaseDao_Impl method, together with the stored clip
 * code, number and user id. The constructor that was used fixes byChapter, which picks the chapter
 * read or the page read.
 */
package app.epub.highlight;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl;

/**
 * Highlights of one clip for one user, by page (clipCode, page) or by chapter (chapter, clipCode);
 * the constructor used decides which.
 */
public final class HighlightsPageQuery implements Function1 {
    public final EpubDatabaseDao_Impl dao;

    public final String clipCode;

    /**
     * Holds the page or the chapter, whichever the chosen constructor took; byChapter tells which.
     */
    public final int number;

    public final String userId;

    public final boolean byChapter;

    public HighlightsPageQuery(EpubDatabaseDao_Impl dao, String clipCode, int page, String userId) {
        this.dao = dao;
        this.clipCode = clipCode;
        this.number = page;
        this.userId = userId;
        this.byChapter = false;
    }

    /**
     * Only the argument order sets this constructor apart from the page one: here the int comes
     * before clipCode.
     */
    public HighlightsPageQuery(EpubDatabaseDao_Impl dao, int chapter, String clipCode, String userId) {
        this.dao = dao;
        this.clipCode = clipCode;
        this.number = chapter;
        this.userId = userId;
        this.byChapter = true;
    }

    @Override
    public final Object invoke(Object obj) {
        if (byChapter) {
            return EpubDatabaseDao_Impl.runGetEpubHighlightsByChapter(number, clipCode, userId, (SQLiteConnection) obj, dao);
        }
        return EpubDatabaseDao_Impl.runGetEpubHighlights(number, clipCode, userId, (SQLiteConnection) obj, dao);
    }
}
