package kr.co.quasanex.youngkangapp.common.utils;

import java.util.List;

import kotlin.coroutines.Continuation;

// Runs a StorageDao_Impl call for the given items; kind picks the connection or suspending variant.
public final class StorageDaoAction implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final StorageDao_Impl dao;
    public final List items;

    public StorageDaoAction(StorageDao_Impl dao, List items, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.items = items;
    }

    @Override
    public Object invoke(Object p1) {
        // Kind 0 expects a connection argument and every other kind a Continuation, so kind and
        // argument must match.
        switch (kind) {
    case 0: return StorageDao_Impl.runForItems(dao, items, (androidx.sqlite.SQLiteConnection) p1);
    default: return StorageDao_Impl.suspendForItems(dao, items, (Continuation) p1);
        }
    }
}
