/*
 * Builds one MainTabType table indexed by ordinal. It numbers RECOMMEND 1, KIDS 2, EBOOK 3,
 * AUDIOBOOK 4, WEBNOVEL 5 and KLASS 6, while FIND, BRAND and any other tab keep 0. Each store has
 * its own NoSuchFieldError catch, so one missing constant zeroes only its slot.
 */
package app.main;

import kr.co.quasanex.youngkangapp.common.Common;

// Ordinal-to-case table for switches over main tabs.
public abstract class MainTabSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType;

    static {
        // TabSwitchMap, StateTabSwitchMap and CommonSwitchMaps use the same numbering, but each is
        // a separate array, so editing one leaves the others unchanged.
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
    }
}
