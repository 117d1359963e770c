// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): the answer of a request to the push server: its result code ("000" is success) and body.
package com.valtarel.sdk.network.callback;

import org.json.JSONObject;

public interface APICallback {
    void response(String code, JSONObject result);
}
