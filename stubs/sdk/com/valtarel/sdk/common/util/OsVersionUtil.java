// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): whether this Android version shows picture notifications (BigPictureStyle, API 16 on).
package com.valtarel.sdk.common.util;

import android.os.Build;

public final class OsVersionUtil {
    private OsVersionUtil() {}

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
