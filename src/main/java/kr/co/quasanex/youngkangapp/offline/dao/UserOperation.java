package kr.co.quasanex.youngkangapp.offline.dao;

import kr.co.quasanex.youngkangapp.offline.data.LocalUser;

import kotlin.jvm.functions.Function1;

public final class UserOperation implements Function1 {

    // 0 deletes the user, any other value inserts it
    public final int kind;

    public final OffLineDao_Impl dao;

    public final LocalUser user;

    public UserOperation(OffLineDao_Impl offLineDao_Impl, LocalUser localUser, int i) {
        this.kind = i;
        this.dao = offLineDao_Impl;
        this.user = localUser;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return OffLineDao_Impl.runDeleteLocalUser(this.dao, this.user, (androidx.sqlite.SQLiteConnection) obj);
            default:
                return OffLineDao_Impl.runInsertLocalUser(this.dao, this.user, (androidx.sqlite.SQLiteConnection) obj);
        }
    }
}
