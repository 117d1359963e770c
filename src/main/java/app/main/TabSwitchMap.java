/*
 * Builds a MainTabType table that numbers RECOMMEND 1, KIDS 2, EBOOK 3, AUDIOBOOK 4, WEBNOVEL 5
 * and KLASS 6, and keeps it in the public field. It then fills an ActivityFilter table at literal
 * positions 0 to 2. Each store has its own NoSuchFieldError catch, so a missing constant leaves
 * only that slot at 0.
 */
package app.main;

import kr.co.quasanex.youngkangapp.common.Common;

// Ordinal-to-case tables for switches over main tabs and reading states.
public abstract class TabSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType;

    static {
        // FIND, BRAND and any other unlisted tab read 0 here.
        int[] mainTabMap = new int[Common.MainTabType.values().length];
        try {
            mainTabMap[Common.MainTabType.RECOMMEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.KIDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.EBOOK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.AUDIOBOOK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.WEBNOVEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.KLASS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType = mainTabMap;
        // This ActivityFilter table is built but not kept in any field.
        int[] stateMap = new int[ActivityFilter.values().length];
        try {
            // Positions 0, 1 and 2 map to 1, 2 and 3 in order. The indexes are literal, so the
            // array needs at least three slots, or an ArrayIndexOutOfBoundsException escapes the
            // NoSuchFieldError catch.
            stateMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ActivityFilter completed = ActivityFilter.COMPLETED;
            stateMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ActivityFilter completed = ActivityFilter.COMPLETED;
            stateMap[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
