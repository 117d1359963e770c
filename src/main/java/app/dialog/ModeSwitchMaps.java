/*
 * Lookup tables from enum ordinals to dense case numbers starting at 1, filled once when the class
 * loads, so a switch can branch on small ints. Common.Mode maps LightMode to 1 and DarkMode to 2.
 * Common.SystemNoticeType maps its eight listed constants, from error to new_update, to 1 through
 * 8.
 */
package app.dialog;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class ModeSwitchMaps {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$Mode;

    static {
        // The array has one slot per enum constant, and any constant not listed below reads 0.
        int[] modeMap = new int[Common.Mode.values().length];
        try {
            // Each entry has its own try, so a constant missing at run time (NoSuchFieldError)
            // leaves only its own slot at 0 and the rest still fill.
            modeMap[Common.Mode.LightMode.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[Common.Mode.DarkMode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$Mode = modeMap;
        // Same pattern, sized to SystemNoticeType's constant count.
        int[] noticeTypeMap = new int[Common.SystemNoticeType.values().length];
        try {
            noticeTypeMap[Common.SystemNoticeType.error.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            noticeTypeMap[Common.SystemNoticeType.offline.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            noticeTypeMap[Common.SystemNoticeType.system_check.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            noticeTypeMap[Common.SystemNoticeType.power_saving.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            noticeTypeMap[Common.SystemNoticeType.background_permit.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            noticeTypeMap[Common.SystemNoticeType.password_change.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            noticeTypeMap[Common.SystemNoticeType.membership_end_notice.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            noticeTypeMap[Common.SystemNoticeType.new_update.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
