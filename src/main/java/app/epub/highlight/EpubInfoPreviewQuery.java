package app.epub.highlight;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl;

/**
 * The epub_table rows whose isPreview equals the given flag. Kind 0 is the only query it runs.
 */
public final class EpubInfoPreviewQuery implements Function1 {
    public final int kind;

    public final boolean isPreview;

    public EpubInfoPreviewQuery(int kind, boolean isPreview) {
        this.kind = kind;
        this.isPreview = isPreview;
    }

    @Override
    public final Object invoke(Object obj) {
        return EpubDatabaseDao_Impl.runGetEpubInfoListByPreview(isPreview, (SQLiteConnection) obj);
    }
}
