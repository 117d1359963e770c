/*
 * Builds one ordinal-indexed table over Common.FixedCurationType in which only PREVIEW is
 * numbered, as 1, and every other constant keeps 0. It holds the same contents as
 * CurationSwitchMap's table, but in its own array.
 */
package app.main;

import kr.co.quasanex.youngkangapp.common.Common;

// Ordinal-to-case table for switches over fixed curation types.
public abstract class PreviewSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$FixedCurationType;

    static {
        int[] curationMap = new int[Common.FixedCurationType.values().length];
        try {
            curationMap[Common.FixedCurationType.PREVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$FixedCurationType = curationMap;
    }
}
