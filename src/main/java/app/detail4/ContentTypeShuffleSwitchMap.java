/*
 * Builds, when the class loads, a content type ordinal-to-case table numbered audiobook 1, klass
 * 2, webNovel 3, eBook 4, the same numbering as the type table in ContentTypeAndFilterSwitchMap.
 * Unlisted slots stay 0, and a constant missing at run time is skipped by the caught
 * NoSuchFieldError.
 */
package app.detail4;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class ContentTypeShuffleSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType;

    // Maps content type ordinals to switch case numbers.
    static {
        int[] map = new int[Common.ContentType.values().length];
        try {
            map[Common.ContentType.audiobook.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.ContentType.klass.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.ContentType.webNovel.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.ContentType.eBook.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType = map;
    }
}
