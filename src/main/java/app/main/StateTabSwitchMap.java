/*
 * Builds a MainTabType table that numbers RECOMMEND 1, KIDS 2, EBOOK 3, AUDIOBOOK 4, WEBNOVEL 5
 * and KLASS 6, and keeps it in the public field. It then fills an ActivityFilter table at literal
 * positions. Each store sits in its own NoSuchFieldError catch, so one missing constant leaves
 * only its own slot at 0.
 */
package app.main;

import kr.co.quasanex.youngkangapp.common.Common;

// Ordinal-to-case tables for switches over main tabs and reading states.
public abstract class StateTabSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType;

    static {
        // Tabs that are not listed, such as FIND and BRAND, keep 0 in this array.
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
        // This ActivityFilter table is not stored; it maps ordinal 1 to 1, 0 to 2 and 2 to 3.
        int[] stateMap = new int[ActivityFilter.values().length];
        try {
            stateMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // The COMPLETED read comes before each of the last two stores. If that constant is
            // missing at run time, the store is skipped and the slot stays 0. Positions 0 and 2
            // are numbered the other way round from ReadingStateSwitchMap.
            ActivityFilter completed = ActivityFilter.COMPLETED;
            stateMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ActivityFilter completed = ActivityFilter.COMPLETED;
            stateMap[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
