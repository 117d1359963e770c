/*
 * Builds three lookup tables, one for each of KidsType, RecommendTabType and MainTabType in
 * Common. Each table is indexed by a constant's ordinal and holds a small case number. Each table
 * is sized from values(), so every constant has a slot, and constants that are not listed keep 0.
 * Every store sits in its own try, so a constant missing at run time raises NoSuchFieldError that
 * leaves only that one slot at 0 while the rest of the table still fills. The tables are filled
 * once, in the static initializer.
 */
package app.main;

import kr.co.quasanex.youngkangapp.common.Common;

// Ordinal-to-case tables for switches over the Common enums.
public abstract class CommonSwitchMaps {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$KidsType;
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$RecommendTabType;
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType;

    static {
        // The slot comes from ordinal(), so CHILD reads 1 and CHILDREN reads 2 whatever order the
        // enum declares them in.
        int[] kidsTypeMap = new int[Common.KidsType.values().length];
        try {
            kidsTypeMap[Common.KidsType.CHILD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kidsTypeMap[Common.KidsType.CHILDREN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$KidsType = kidsTypeMap;
        // RecommendTabType and MainTabType below use the same numbering: ALL or RECOMMEND is 1,
        // KIDS 2, EBOOK 3, AUDIOBOOK 4, WEBNOVEL 5 and KLASS 6.
        int[] recommendTabMap = new int[Common.RecommendTabType.values().length];
        try {
            recommendTabMap[Common.RecommendTabType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            recommendTabMap[Common.RecommendTabType.KIDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            recommendTabMap[Common.RecommendTabType.EBOOK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            recommendTabMap[Common.RecommendTabType.AUDIOBOOK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            recommendTabMap[Common.RecommendTabType.WEBNOVEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            recommendTabMap[Common.RecommendTabType.KLASS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$RecommendTabType = recommendTabMap;
        // MainTabType also has FIND and BRAND, which ItemTypeSwitchMap numbers; they get no entry
        // here and read 0.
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
