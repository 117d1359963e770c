/*
 * Builds three int tables once, when the class loads. Each table is indexed by the ordinal of one
 * Common search enum and gives each listed constant a fixed case number for switch statements.
 * SearchEntryPointType maps CATEGORY to 1 and SEARCH to 2. ContentTypeFilter maps ALL, AUDIOBOOK,
 * KLASS, WEBNOVEL and EBOOK to 1 through 5. SearchAccessPointType maps only SEARCH, to 1.
 */
package app.search2;

import kr.co.quasanex.youngkangapp.common.Common;

// Ordinal lookup tables for switches over the search enums in Common.
public abstract class SearchSwitchMaps {

    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$SearchEntryPointType;

    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentTypeFilter;

    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$SearchAccessPointType;

    static {
        // The length comes from values(), so every ordinal has a slot. Constants not listed here
        // keep 0, which a switch treats as no case.
        int[] entryPointMapping = new int[Common.SearchEntryPointType.values().length];
        try {
            // Each assignment has its own try. A constant missing at run time raises
            // NoSuchFieldError for that slot alone; the error is swallowed and the slot stays 0.
            entryPointMapping[Common.SearchEntryPointType.CATEGORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            entryPointMapping[Common.SearchEntryPointType.SEARCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$SearchEntryPointType = entryPointMapping;
        int[] filterMapping = new int[Common.ContentTypeFilter.values().length];
        try {
            filterMapping[Common.ContentTypeFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterMapping[Common.ContentTypeFilter.AUDIOBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            filterMapping[Common.ContentTypeFilter.KLASS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            filterMapping[Common.ContentTypeFilter.WEBNOVEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            filterMapping[Common.ContentTypeFilter.EBOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentTypeFilter = filterMapping;
        int[] accessPointMapping = new int[Common.SearchAccessPointType.values().length];
        try {
            accessPointMapping[Common.SearchAccessPointType.SEARCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$SearchAccessPointType = accessPointMapping;
    }
}
