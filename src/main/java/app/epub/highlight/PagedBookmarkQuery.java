/*
 * Runs a bookmark list read for one clip and user on the SQLiteConnection passed to invoke. Unlike
 * the highlight queries it keeps no dao. kind picks the static read, and number goes to that read
 * unchanged.
 */
package app.epub.highlight;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl;

/**
 * Bookmark list of one clip for one user. Kind 0 treats the number as a page, kind 1 as a chapter.
 */
public final class PagedBookmarkQuery implements Function1 {
    public final String clipCode;

    public final int number;

    public final int kind;

    public final String userId;

    public PagedBookmarkQuery(String clipCode, int number, int kind, String userId) {
        this.clipCode = clipCode;
        this.number = number;
        this.kind = kind;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind other than 0 takes the chapter read, not only 1; kind 2, for example, still
        // runs runGetEpubBookmarkListByChapter.
        switch (kind) {
            case 0:
                return EpubDatabaseDao_Impl.runGetEpubBookmarkList(clipCode, number, userId, (SQLiteConnection) obj);
            default:
                return EpubDatabaseDao_Impl.runGetEpubBookmarkListByChapter(clipCode, number, userId, (SQLiteConnection) obj);
        }
    }
}
