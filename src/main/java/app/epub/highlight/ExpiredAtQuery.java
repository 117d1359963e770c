package app.epub.highlight;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl;

/**
 * downloadExpiredAt work on epub_table: kind 0 subtracts the value from every row, kind 1 reads the
 * rows that expired at or before the value.
 */
public final class ExpiredAtQuery implements Function1 {
    public final int kind;

    public final long value;

    public ExpiredAtQuery(int kind, long value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return EpubDatabaseDao_Impl.runSubtractExpiredAt(value, (SQLiteConnection) obj);
            default:
                return EpubDatabaseDao_Impl.runGetExpiredEpubInfoList(value, (SQLiteConnection) obj);
        }
    }
}
