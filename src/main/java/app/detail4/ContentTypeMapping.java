/*
 * Table from a Common.ContentType ordinal to a small case number: audiobook 1, webNovel 2, klass
 * 3, eBook 4, and every other constant 0.
 */
package app.detail4;

import kr.co.quasanex.youngkangapp.common.Common;

// Switch indices for Common.ContentType
public abstract class ContentTypeMapping {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType;

    static {
        // The array is sized by the enum's constant count, so any ordinal is a valid index.
        int[] mapping = new int[Common.ContentType.values().length];
        try {
            // If a constant is absent at run time, NoSuchFieldError is caught and its slot stays
            // 0, while the other entries still fill.
            mapping[Common.ContentType.audiobook.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Common.ContentType.webNovel.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Common.ContentType.klass.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Common.ContentType.eBook.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType = mapping;
    }
}
