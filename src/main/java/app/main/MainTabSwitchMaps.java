/*
 * Holds a single table that maps each MainTabType ordinal to a case number, RECOMMEND 1 through
 * KLASS 6 in the order written, filled once by the static initializer when the class first loads.
 * Any slot for an unlisted constant, or one absent at run time, keeps the default 0.
 */
package app.main;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class MainTabSwitchMaps {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType;

    static {
        int[] mainTabTypes = new int[Common.MainTabType.values().length];
        // A constant missing from the loaded enum throws NoSuchFieldError here; catching it leaves
        // that slot at 0 and lets the remaining entries fill.
        try {
            mainTabTypes[Common.MainTabType.RECOMMEND.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mainTabTypes[Common.MainTabType.KIDS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mainTabTypes[Common.MainTabType.EBOOK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mainTabTypes[Common.MainTabType.AUDIOBOOK.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mainTabTypes[Common.MainTabType.WEBNOVEL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mainTabTypes[Common.MainTabType.KLASS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType = mainTabTypes;
    }
}
