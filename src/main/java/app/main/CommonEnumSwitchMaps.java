/*
 * Builds three lookup tables, one each for Common's KidsType, RecommendTabType and MainTabType,
 * that turn a constant's ordinal into a small fixed case number a switch can branch on. The static
 * initializer sizes each array to its enum's values() length and fills it once, when the class
 * first loads; nothing here writes the arrays after that. A slot whose constant is not listed, or
 * is absent at run time, keeps Java's default 0, so no listed constant ever reads 0.
 */
package app.main;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class CommonEnumSwitchMaps {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$KidsType;
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$RecommendTabType;
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType;

    static {
        // Example: if CHILD had ordinal 0 and CHILDREN ordinal 1, the table would become [1, 2];
        // any further KidsType constant would read 0.
        int[] kidsTypes = new int[Common.KidsType.values().length];
        // If the loaded enum lacks this constant, a NoSuchFieldError is thrown; catching it leaves
        // that one slot at 0 instead of failing class loading and losing every table.
        try {
            kidsTypes[Common.KidsType.CHILD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            kidsTypes[Common.KidsType.CHILDREN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$KidsType = kidsTypes;
        // Case numbers 1 to 6 follow the order written here, ALL through KLASS, not the enum's own
        // ordinals, so reordering the enum does not change them.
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
        // Same scheme for MainTabType: RECOMMEND 1, KIDS 2, EBOOK 3, AUDIOBOOK 4, WEBNOVEL 5,
        // KLASS 6.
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
