/*
 * Builds two lookup arrays, indexed by enum ordinal, that turn ContentType and BookType constants
 * into small case numbers starting at 1.
 */
package app.detail;

import kr.co.quasanex.youngkangapp.common.Common;

/**
 * Switch tables for {@link Common.ContentType} and {@link Common.BookType}.
 */
public abstract class ContentTypeMapping {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType;
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$BookType;

    static {
        // Sized to the enum's constant count so every ordinal is a valid index; constants not
        // listed keep 0, which matches no case number.
        int[] contentTypes = new int[Common.ContentType.values().length];
        // Each entry sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError, which is ignored and leaves the other entries in place; webNovel, for
        // example, gets 2 whatever its ordinal.
        try {
            contentTypes[Common.ContentType.audiobook.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[Common.ContentType.webNovel.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[Common.ContentType.eBook.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[Common.ContentType.klass.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$ContentType = contentTypes;
        int[] bookTypes = new int[Common.BookType.values().length];
        try {
            bookTypes[Common.BookType.EBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bookTypes[Common.BookType.AUDIOBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$BookType = bookTypes;
    }
}
