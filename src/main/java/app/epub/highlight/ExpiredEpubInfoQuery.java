package app.epub.highlight;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl;

/**
 * The epub_table row of one book if its download expired at or before now. Kind 0 is the only
 * query it runs.
 */
public final class ExpiredEpubInfoQuery implements Function1 {
    public final int kind;

    public final String bookId;

    public final long now;

    public ExpiredEpubInfoQuery(int kind, String bookId, long now) {
        this.kind = kind;
        this.bookId = bookId;
        this.now = now;
    }

    @Override
    public final Object invoke(Object obj) {
        return EpubDatabaseDao_Impl.runGetExpiredEpubInfo(now, bookId, (SQLiteConnection) obj);
    }
}
