/*
 * Builds, when the class loads, a content type ordinal table in which only webNovel has a case
 * number, 1. Every other slot stays 0, as does webNovel's if that constant is missing at run time.
 */
package app.detail4;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class WebNovelTypeSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType;

    // Maps content type ordinals to switch case numbers.
    static {
        int[] map = new int[Common.ContentType.values().length];
        try {
            map[Common.ContentType.webNovel.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType = map;
    }
}
