/*
 * Builds one MainTabType table indexed by ordinal. It numbers AUDIOBOOK 1, WEBNOVEL 2, KLASS 3,
 * RECOMMEND 4, KIDS 5 and EBOOK 6, while FIND, BRAND and any other tab keep 0. Each store is
 * wrapped in its own catch, so a constant missing at run time leaves only its own slot at 0.
 */
package app.main;

import kr.co.quasanex.youngkangapp.common.Common;

// Ordinal-to-case table for switches over main tabs.
public abstract class MainTabOrderSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType;

    static {
        // Numbering starts at AUDIOBOOK here, while MainTabSwitchMap gives RECOMMEND 1, so the
        // same number stands for different tabs in different tables.
        int[] mainTabMap = new int[Common.MainTabType.values().length];
        try {
            mainTabMap[Common.MainTabType.AUDIOBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.WEBNOVEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.KLASS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.RECOMMEND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.KIDS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.EBOOK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType = mainTabMap;
    }
}
