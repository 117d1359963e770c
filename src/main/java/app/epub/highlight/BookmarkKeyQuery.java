package app.epub.highlight;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl;

/**
 * Bookmark read of EpubDatabaseDao_Impl on the connection passed in by performSuspending. Kind 0
 * reads one bookmark by (bookmarkId, bookId, userId); kind 1 reads the bookmarks of a clip whose
 * createdAt starts with the given prefix, as (clipCode, createdAt, userId).
 */
public final class BookmarkKeyQuery implements Function1 {
    public final int kind;

    public final String first;

    public final String second;

    public final String userId;

    public BookmarkKeyQuery(int kind, String first, String second, String userId) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return EpubDatabaseDao_Impl.runGetEpubBookmark(first, second, userId, (SQLiteConnection) obj);
            default:
                return EpubDatabaseDao_Impl.runGetEpubBookmarksByRecent(first, second, userId, (SQLiteConnection) obj);
        }
    }
}
