package kr.co.quasanex.youngkangapp.offline.dao;

import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory;

import kotlin.jvm.functions.Function1;

public final class ClipPlayHistoryOperation implements Function1 {

    // 0 inserts the history, any other value updates it
    public final int kind;

    public final OffLineDao_Impl dao;

    public final LocalClipPlayHistory history;

    public ClipPlayHistoryOperation(OffLineDao_Impl offLineDao_Impl, LocalClipPlayHistory localClipPlayHistory, int i) {
        this.kind = i;
        this.dao = offLineDao_Impl;
        this.history = localClipPlayHistory;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return OffLineDao_Impl.runInsertLocalClipPlayHistory(this.dao, this.history, (androidx.sqlite.SQLiteConnection) obj);
            default:
                return OffLineDao_Impl.runUpdateLocalClipPlayHistory(this.dao, this.history, (androidx.sqlite.SQLiteConnection) obj);
        }
    }
}
