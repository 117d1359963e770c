/*
 * Builds two ordinal-indexed tables. The first is over Common.MainTabType and is kept in the
 * public field. The second is over CurationViewType and is built in a local array. The MainTabType
 * table numbers FIND, RECOMMEND, BRAND, KIDS, EBOOK, AUDIOBOOK, WEBNOVEL and KLASS from 1 to 8 in
 * that order, and any other tab keeps 0. Each store has its own NoSuchFieldError catch, so a
 * constant missing at run time leaves only its slot at 0 and the rest still fill.
 */
package app.main;

import app.main.section.CurationViewType;

import kr.co.quasanex.youngkangapp.common.Common;

// Ordinal-to-case tables for switches over main tabs and section types.
public abstract class ItemTypeSwitchMap {
    /**
     * Read by indexing with a MainTabType ordinal. A value of 0 means the tab has no numbered case
     * in this table.
     */
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType;

    static {
        // For example, table[FIND.ordinal()] reads 1 and table[KLASS.ordinal()] reads 8, whatever
        // ordinals those constants have.
        int[] mainTabMap = new int[Common.MainTabType.values().length];
        try {
            mainTabMap[Common.MainTabType.FIND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.RECOMMEND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.BRAND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.KIDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.EBOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.AUDIOBOOK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.WEBNOVEL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mainTabMap[Common.MainTabType.KLASS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$MainTabType = mainTabMap;
        // This table is filled with fixed indexes rather than ordinal() calls, so it stays valid
        // only while the CurationViewType declaration order stays the same.
        int[] sectionTypeMap = new int[CurationViewType.values().length];
        // The slots here are literal positions, so case numbers do not follow slot order. Slot 0
        // gets 1, slot 1 gets 2, slot 3 gets 3 and slot 10 gets 4.
        try {
            sectionTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading TYPE_ROLLING_BANNER is the step that can raise NoSuchFieldError in these
            // blocks. If it throws, only the store on the next line is skipped.
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            // Slot 10 is written before slots 4, 5 and 6. Every block writes a distinct slot, so
            // the order of the stores does not change the final table.
            sectionTypeMap[10] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            // The slots 7, 8, 18, 19, 20, 23 to 26 and 28 are never written, so they stay 0.
            sectionTypeMap[17] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[6] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[11] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[12] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[13] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[16] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[21] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[22] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[9] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            // Slot 27 gets 16. Only the later write to slot 29 needs a larger array than this one
            // does.
            sectionTypeMap[27] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[2] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[14] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            sectionTypeMap[15] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            CurationViewType rollingBanner = CurationViewType.TYPE_ROLLING_BANNER;
            // Array is sized from values(), so this index needs at least 30 CurationViewType constants
            // or the initializer throws ArrayIndexOutOfBoundsException.
            sectionTypeMap[29] = 20;
        } catch (NoSuchFieldError e) {}
    }
}
