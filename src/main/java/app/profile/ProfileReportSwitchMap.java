/*
 * Table from ProfileReportType ordinals to case numbers, built once at class load: REPORT maps to
 * 1 and BLOCK to 2. Other slots read 0, and each catch lets a missing constant leave only its own
 * slot empty.
 */
package app.profile;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class ProfileReportSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ProfileReportType;

    static {
        int[] reportTypeMap = new int[Common.ProfileReportType.values().length];
        try {
            reportTypeMap[Common.ProfileReportType.REPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reportTypeMap[Common.ProfileReportType.BLOCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ProfileReportType = reportTypeMap;
    }
}
