/*
 * Builds two tables when the class loads, one from content type ordinal to case number and one
 * from filter ordinal to case number. Content types are numbered audiobook 1, klass 2, webNovel 3,
 * eBook 4. That swaps eBook and webNovel compared with ContentTypeAltSwitchMap, so case numbers
 * from different tables must not be mixed.
 */
package app.detail4;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class ContentTypeAndFilterSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType;
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentTypeFilter;

    // Maps content type and filter ordinals to switch case numbers.
    static {
        int[] typeMap = new int[Common.ContentType.values().length];
        try {
            typeMap[Common.ContentType.audiobook.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[Common.ContentType.klass.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[Common.ContentType.webNovel.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[Common.ContentType.eBook.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType = typeMap;
        // Filters are numbered ALL 1, EBOOK 2, AUDIOBOOK 3, WEBNOVEL 4, KLASS 5. As in the type
        // table, an unlisted slot stays 0 and a constant missing at run time is skipped through
        // the caught NoSuchFieldError.
        int[] filterMap = new int[Common.ContentTypeFilter.values().length];
        try {
            filterMap[Common.ContentTypeFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[Common.ContentTypeFilter.EBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[Common.ContentTypeFilter.AUDIOBOOK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[Common.ContentTypeFilter.WEBNOVEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[Common.ContentTypeFilter.KLASS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentTypeFilter = filterMap;
    }
}
