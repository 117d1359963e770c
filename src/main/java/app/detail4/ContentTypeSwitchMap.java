/*
 * Builds, when the class loads, a content type ordinal-to-case table numbered eBook 1, audiobook
 * 2, klass 3, webNovel 4. That order differs from the other content type tables here, so these
 * case numbers only hold for code that reads this array. Unlisted slots stay 0, and a constant
 * missing at run time is skipped.
 */
package app.detail4;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType;

    // Maps content type ordinals to switch case numbers.
    static {
        int[] map = new int[Common.ContentType.values().length];
        try {
            map[Common.ContentType.eBook.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.ContentType.audiobook.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.ContentType.klass.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Common.ContentType.webNovel.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType = map;
    }
}
