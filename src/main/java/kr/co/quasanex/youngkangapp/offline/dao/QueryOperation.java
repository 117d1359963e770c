package kr.co.quasanex.youngkangapp.offline.dao;

import kotlin.jvm.functions.Function1;

public final class QueryOperation implements Function1 {

    // 0 queries the content list, any other value a single content
    public final int kind;

    public final OffLineDao_Impl dao;

    public final String queryValue;

    public QueryOperation(OffLineDao_Impl offLineDao_Impl, String str, int i) {
        this.kind = i;
        this.dao = offLineDao_Impl;
        this.queryValue = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
        switch (i) {
            case 0:
                return OffLineDao_Impl.queryLocalContentList(this.dao, this.queryValue, connection);
            default:
                return OffLineDao_Impl.queryLocalContent(this.dao, this.queryValue, connection);
        }
    }
}
