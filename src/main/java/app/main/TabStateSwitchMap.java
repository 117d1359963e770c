package app.main;

import kr.co.quasanex.youngkangapp.common.Common;

// Ordinal-to-case tables for switches over reading states and main tabs.
public abstract class TabStateSwitchMap {
    /**
     * Despite its name, this field ends up holding the MainTabType table; the ActivityFilter table
     * built below is not stored anywhere.
     */
    public static final int[] $SwitchMap$app$main$ActivityFilter;

    static {
        int[] stateMap = new int[ActivityFilter.values().length];
        try {
            // Fixed indexes assume ActivityFilter declares at least three constants in order.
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
        // This ordering differs from the other MainTabType tables: EBOOK is 2 and KIDS is 3.
        int[] mainTabMap = new int[Common.MainTabType.values().length];
        try {
            mainTabMap[Common.MainTabType.RECOMMEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.EBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.KIDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.AUDIOBOOK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.KLASS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.WEBNOVEL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$main$ActivityFilter = mainTabMap;
    }
}
