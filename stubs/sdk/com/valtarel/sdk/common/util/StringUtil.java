// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): string helpers.
package com.valtarel.sdk.common.util;

public final class StringUtil {
    private StringUtil() {}

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
