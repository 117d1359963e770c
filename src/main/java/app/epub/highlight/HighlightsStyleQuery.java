package app.epub.highlight;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl;

/**
 * Highlights of one book for one user filtered by style, with the SQL built by the caller for the
 * style count. Kind 1 sorts by position (getHighlightsByChapter), kind 0 newest first
 * (getHighlightsByRecent).
 */
public final class HighlightsStyleQuery implements Function1 {
    public final EpubDatabaseDao_Impl dao;

    public final String sql;

    public final String bookId;

    public final String userId;

    public final List styles;

    public final int kind;

    public HighlightsStyleQuery(EpubDatabaseDao_Impl dao, String sql, String bookId, String userId, List styles, int kind) {
        this.dao = dao;
        this.sql = sql;
        this.bookId = bookId;
        this.userId = userId;
        this.styles = styles;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 1:
                return EpubDatabaseDao_Impl.runGetHighlightsByChapter(dao, sql, bookId, userId, styles, (SQLiteConnection) obj);
            default:
                return EpubDatabaseDao_Impl.runGetHighlightsByRecent(dao, sql, bookId, userId, styles, (SQLiteConnection) obj);
        }
    }
}
