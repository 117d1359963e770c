package kr.co.quasanex.youngkangapp.common.utils;

import java.util.List;

import kr.co.quasanex.youngkangapp.offline.dao.OffLineDao_Impl;

// Runs one of the keyed DAO statements on the given connection; kind picks which one.
public final class DaoQueryAction implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final List items;
    public final String key;

    public DaoQueryAction(int kind, List items, String key) {
        this.kind = kind;
        this.items = items;
        this.key = key;
    }

    @Override
    public Object invoke(Object p1) {
        // Any kind other than 0 or 1 falls through to the offline delete, so a new kind needs its
        // own case.
        switch (kind) {
    // The argument must be the connection type androidx.sqlite.SQLiteConnection, or the cast throws ClassCastException.
    case 0: return StorageDao_Impl.runStatementForKeyAndItems(key, items, (androidx.sqlite.SQLiteConnection) p1);
    case 1: return StorageDao_Impl.runQueryForKeyAndItems(key, items, (androidx.sqlite.SQLiteConnection) p1);
    default: return OffLineDao_Impl.runDeleteContentsWithoutClips(key, items, (androidx.sqlite.SQLiteConnection) p1);
        }
    }
}
