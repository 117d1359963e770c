// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): sends read receipts to the push server. The stand-in reaches no push server, so the receipts are kept pending (once each) and the answer is a failure code.
package com.valtarel.sdk.api.request;

import android.content.Context;
import com.valtarel.sdk.common.util.DataUtil;
import com.valtarel.sdk.network.callback.APICallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadMsgRequest {
    /** The result code of a request that could not reach the push server. */
    public static final String CODE_NO_SERVER = "999";

    private final Context context;

    public ReadMsgRequest(Context context) {
        this.context = context;
    }

    public void request(JSONArray readMsgs, APICallback callback) {
        JSONArray pending = DataUtil.getPendingReadMsgs(context);
        if (pending == null) pending = new JSONArray();
        for (int i = 0; i < readMsgs.length(); i++) {
            Object receipt = readMsgs.opt(i);
            boolean known = false;
            for (int j = 0; j < pending.length() && !known; j++) {
                known = String.valueOf(pending.opt(j)).equals(String.valueOf(receipt));
            }
            if (!known) pending.put(receipt);
        }
        DataUtil.setPendingReadMsgs(context, pending);
        JSONObject result = new JSONObject();
        try {
            result.put("msg", "no push server");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.response(CODE_NO_SERVER, result);
    }
}
