// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): the user's push switches ("noti_flag", "alert_flag"): "Y" unless the user turned one off ("N").
package com.valtarel.sdk.common.util;

import android.content.Context;

public final class FlagUtil {
    private FlagUtil() {}

    public static String getFlag(Context context, String name) {
        String flag = new Prefs(context).getString(name);
        return flag == null ? "Y" : flag;
    }
}
