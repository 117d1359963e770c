package app.epub.highlight;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl;

/**
 * Highlight read of EpubDatabaseDao_Impl; the three Strings change meaning with the kind:
 * 0 = (clipCode, createdAt prefix, userId), 1 = (highlightId, bookId, userId) for one highlight,
 * 2 = (bookId, clipCode, userId) for the saved highlight colors.
 */
public final class HighlightQuery implements Function1 {
    public final EpubDatabaseDao_Impl dao;

    public final String first;

    public final String second;

    public final String userId;

    public final int kind;

    public HighlightQuery(EpubDatabaseDao_Impl dao, String first, String second, String userId, int kind) {
        this.dao = dao;
        this.first = first;
        this.second = second;
        this.userId = userId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (kind) {
            case 0:
                return EpubDatabaseDao_Impl.runGetEpubHighlightsByCreatedDate(dao, first, second, userId, connection);
            case 1:
                return EpubDatabaseDao_Impl.runGetEpubHighlight(dao, first, second, userId, connection);
            default:
                return EpubDatabaseDao_Impl.runGetSavedHighlightColors(dao, first, second, userId, connection);
        }
    }
}
