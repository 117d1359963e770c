/*
 * Builds, when the class loads, a table from content type ordinal to case number: audiobook 1,
 * klass 2, eBook 3, webNovel 4.
 */
package app.detail4;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class ContentTypeAltSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType;

    // Maps content type ordinals to switch case numbers.
    static {
        // Sized from the enum as it exists at run time, so every ordinal indexes in range. A slot
        // that no line below fills stays 0. A constant missing at run time raises
        // NoSuchFieldError, which is caught so the others still load.
        int[] map = new int[Common.ContentType.values().length];
        try {
            map[Common.ContentType.audiobook.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.ContentType.klass.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.ContentType.eBook.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.ContentType.webNovel.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType = map;
    }
}
