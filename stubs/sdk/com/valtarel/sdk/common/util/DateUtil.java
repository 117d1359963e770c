// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): date helpers.
package com.valtarel.sdk.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {}

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * Whether current lies from begin to end, all "HHmm": "2200".."0700" spans midnight, so
     * "2330" and "0630" are inside it and "1200" is not.
     */
    public static boolean isBetween(String begin, String end, String current) {
        if (begin.compareTo(end) <= 0) {
            return begin.compareTo(current) <= 0 && current.compareTo(end) <= 0;
        }
        return begin.compareTo(current) <= 0 || current.compareTo(end) <= 0;
    }
}
