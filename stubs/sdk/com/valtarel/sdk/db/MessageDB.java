// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): the received messages, in an SQLite table keyed by message id.
package com.valtarel.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.valtarel.sdk.model.Msg;

public class MessageDB extends SQLiteOpenHelper {
    private static MessageDB instance;

    private MessageDB(Context context) {
        super(context, "com.valtarel.sdk.msg.db", null, 1);
    }

    public static synchronized MessageDB getInstance(Context context) {
        if (instance == null) instance = new MessageDB(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE msg (msg_id TEXT PRIMARY KEY, user_msg_id TEXT, read_yn TEXT, click_yn TEXT, expire_date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertMsg(Msg msg) {
        ContentValues values = new ContentValues();
        values.put("msg_id", msg.msgId);
        values.put("user_msg_id", msg.userMsgId);
        values.put("read_yn", msg.readYn);
        values.put("click_yn", msg.clickYn);
        values.put("expire_date", msg.expireDate);
        getWritableDatabase().insertWithOnConflict("msg", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean isMsgExist(String msgId) {
        try (Cursor cursor = getReadableDatabase().query("msg", new String[] {"msg_id"}, "msg_id = ?", new String[] {msgId}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }
}
