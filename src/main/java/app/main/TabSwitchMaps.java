/*
 * Holds ordinal-to-case-number tables for MainTabType, KidsType and RecommendTabType, built once
 * when the class first loads, with the same numbers as the other switch map classes. Each table is
 * independent, so the order they are built in here does not change any value. Readers index a
 * table with a constant's ordinal; listed constants read 1 upward and all other slots read 0.
 */
package app.main;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class TabSwitchMaps {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType;
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$KidsType;
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$RecommendTabType;

    static {
        // Example: EBOOK always maps to 3 here, whatever its ordinal is; an ordinal with no listed
        // constant reads 0.
        int[] mainTabTypes = new int[Common.MainTabType.values().length];
        // A NoSuchFieldError, raised when the loaded enum lacks this constant, is swallowed so
        // only this slot stays 0 and class loading goes on.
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
        // KidsType table: CHILD 1, CHILDREN 2, sized to KidsType.values() so every ordinal is in
        // range.
        int[] kidsTypes = new int[Common.KidsType.values().length];
        try {
            kidsTypes[Common.KidsType.CHILD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            kidsTypes[Common.KidsType.CHILDREN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$KidsType = kidsTypes;
        // RecommendTabType table: ALL 1, KIDS 2, EBOOK 3, AUDIOBOOK 4, WEBNOVEL 5, KLASS 6,
        // matching the MainTabType numbers for constants with the same names.
        int[] recommendTabTypes = new int[Common.RecommendTabType.values().length];
        try {
            recommendTabTypes[Common.RecommendTabType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            recommendTabTypes[Common.RecommendTabType.KIDS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            recommendTabTypes[Common.RecommendTabType.EBOOK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            recommendTabTypes[Common.RecommendTabType.AUDIOBOOK.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            recommendTabTypes[Common.RecommendTabType.WEBNOVEL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            recommendTabTypes[Common.RecommendTabType.KLASS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$RecommendTabType = recommendTabTypes;
    }
}
