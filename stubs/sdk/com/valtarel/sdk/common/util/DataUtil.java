// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): read receipts waiting to be sent, kept in the SDK's preferences.
package com.valtarel.sdk.common.util;

import android.content.Context;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DataUtil {
    private static final String PENDING_READ_MSGS = "pending_read_msgs";

    private DataUtil() {}

    /** The read receipt of one message: {"msgId": msgId}. */
    public static JSONObject toReadMsg(String msgId) {
        try {
            return new JSONObject().put("msgId", msgId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The receipts not yet sent, or null when there are none. */
    public static JSONArray getPendingReadMsgs(Context context) {
        String stored = new Prefs(context).getString(PENDING_READ_MSGS);
        if (stored == null) return null;
        try {
            return new JSONArray(stored);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setPendingReadMsgs(Context context, JSONArray msgs) {
        new Prefs(context).putString(PENDING_READ_MSGS, msgs == null || msgs.length() == 0 ? null : msgs.toString());
    }
}
