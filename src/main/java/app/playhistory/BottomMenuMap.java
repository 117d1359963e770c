/*
 * Builds an int table once, when the class loads. The table is indexed by Common.BottomMenu
 * ordinal and maps Home, Search and MyLibrary to cases 1, 2 and 3. Any other constant keeps 0.
 */
package app.playhistory;

import kr.co.quasanex.youngkangapp.common.Common;

// Ordinal lookup table for switches over Common.BottomMenu.
public abstract class BottomMenuMap {

    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$BottomMenu;

    static {
        int[] mapping = new int[Common.BottomMenu.values().length];
        // Each entry has its own try. A constant missing at run time raises NoSuchFieldError only
        // for that slot; the error is swallowed and the slot stays 0.
        try {
            mapping[Common.BottomMenu.Home.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Common.BottomMenu.Search.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Common.BottomMenu.MyLibrary.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$BottomMenu = mapping;
    }
}
