/*
 * Table from Common.RecordType ordinals to case numbers, built once at class load: star maps to 1,
 * review to 2 and bookmark to 3. Constants not listed read 0, and each entry's catch lets a
 * missing constant leave only its own slot at 0.
 */
package app.profile;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class RecordTypeSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$RecordType;

    static {
        int[] recordTypeMap = new int[Common.RecordType.values().length];
        try {
            recordTypeMap[Common.RecordType.star.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            recordTypeMap[Common.RecordType.review.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            recordTypeMap[Common.RecordType.bookmark.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$RecordType = recordTypeMap;
    }
}
