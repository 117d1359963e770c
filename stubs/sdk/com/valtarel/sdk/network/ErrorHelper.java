// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): a readable message for a failed Volley request.
package com.valtarel.sdk.network;

import android.content.Context;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public final class ErrorHelper {
    private static final ErrorHelper INSTANCE = new ErrorHelper();

    public static ErrorHelper getInstance(Context context) { return INSTANCE; }

    public String getErrorMessage(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        String message = error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
        return response == null ? message : "HTTP " + response.statusCode + ": " + message;
    }
}
