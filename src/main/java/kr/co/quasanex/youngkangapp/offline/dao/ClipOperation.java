package kr.co.quasanex.youngkangapp.offline.dao;

import kr.co.quasanex.youngkangapp.offline.data.LocalClip;

import kotlin.jvm.functions.Function1;

public final class ClipOperation implements Function1 {

    // 0 updates the clip, any other value inserts it
    public final int kind;

    public final OffLineDao_Impl dao;

    public final LocalClip clip;

    public ClipOperation(OffLineDao_Impl offLineDao_Impl, LocalClip localClip, int i) {
        this.kind = i;
        this.dao = offLineDao_Impl;
        this.clip = localClip;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return OffLineDao_Impl.runUpdateLocalClip(this.dao, this.clip, (androidx.sqlite.SQLiteConnection) obj);
            default:
                return OffLineDao_Impl.runInsertLocalClip(this.dao, this.clip, (androidx.sqlite.SQLiteConnection) obj);
        }
    }
}
