/*
 * Builds a MainTabType table that numbers RECOMMEND 1 and EBOOK 2, with every other tab at 0, and
 * keeps it in the public field. It then fills an ActivityFilter table at literal positions. Each
 * store is caught separately, so one missing constant zeroes only its own slot.
 */
package app.main;

import kr.co.quasanex.youngkangapp.common.Common;

// Ordinal-to-case tables for switches over main tabs and reading states.
public abstract class ReadingStateSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType;

    static {
        int[] mainTabMap = new int[Common.MainTabType.values().length];
        try {
            mainTabMap[Common.MainTabType.RECOMMEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.EBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType = mainTabMap;
        // Here position 1 maps to 1, position 2 to 2 and position 0 to 3, and the array stays
        // local. Reading COMPLETED is the step that can throw, and it then skips only its own
        // store.
        int[] stateMap = new int[ActivityFilter.values().length];
        try {
            stateMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ActivityFilter completed = ActivityFilter.COMPLETED;
            stateMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ActivityFilter completed = ActivityFilter.COMPLETED;
            stateMap[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
