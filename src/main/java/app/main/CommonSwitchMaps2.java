/*
 * Holds ordinal-to-case-number tables for KidsType, RecommendTabType and MainTabType with the same
 * numbering as CommonEnumSwitchMaps, built once in the static initializer when the class first
 * loads. Each array has one slot per enum constant; listed constants get 1 upward in the order
 * written, and every other slot stays 0. Readers index a table with a constant's ordinal and
 * branch on the number found.
 */
package app.main;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class CommonSwitchMaps2 {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$KidsType;
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$RecommendTabType;
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType;

    static {
        // Example: CHILD maps to 1 and CHILDREN to 2 wherever their ordinals fall; the table
        // length always matches KidsType.values(), so any ordinal indexes in range.
        int[] kidsTypes = new int[Common.KidsType.values().length];
        // Each entry sits in its own try so a constant missing from the loaded enum, which raises
        // NoSuchFieldError, only leaves its slot at 0 and the remaining entries still get filled.
        try {
            kidsTypes[Common.KidsType.CHILD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            kidsTypes[Common.KidsType.CHILDREN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$KidsType = kidsTypes;
        // RecommendTabType numbering: ALL 1, KIDS 2, EBOOK 3, AUDIOBOOK 4, WEBNOVEL 5, KLASS 6.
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
        int[] mainTabTypes = new int[Common.MainTabType.values().length];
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
