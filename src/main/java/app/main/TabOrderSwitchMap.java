/*
 * Builds one MainTabType table indexed by ordinal. It numbers AUDIOBOOK 1, WEBNOVEL 2, KLASS 3 and
 * KIDS 4, while RECOMMEND, EBOOK and every other tab keep 0.
 */
package app.main;

import kr.co.quasanex.youngkangapp.common.Common;

// Ordinal-to-case table for switches over main tabs.
public abstract class TabOrderSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType;

    static {
        // This matches MainTabOrderSwitchMap for the first three tabs. KIDS, however, is 4 here
        // and 5 there, and RECOMMEND and EBOOK get no entry here.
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
            mainTabMap[Common.MainTabType.KIDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType = mainTabMap;
    }
}
