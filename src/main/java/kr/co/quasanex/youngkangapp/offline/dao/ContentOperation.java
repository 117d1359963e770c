package kr.co.quasanex.youngkangapp.offline.dao;

import kr.co.quasanex.youngkangapp.offline.data.LocalContent;

import kotlin.jvm.functions.Function1;

public final class ContentOperation implements Function1 {

    // 0 inserts the content, any other value updates it
    public final int kind;

    public final OffLineDao_Impl dao;

    public final LocalContent content;

    public ContentOperation(OffLineDao_Impl offLineDao_Impl, LocalContent localContent, int i) {
        this.kind = i;
        this.dao = offLineDao_Impl;
        this.content = localContent;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return OffLineDao_Impl.runInsertLocalContent(this.dao, this.content, (androidx.sqlite.SQLiteConnection) obj);
            default:
                return OffLineDao_Impl.runUpdateLocalContent(this.dao, this.content, (androidx.sqlite.SQLiteConnection) obj);
        }
    }
}
