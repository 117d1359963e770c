/*
 * Wraps a platform LocaleList inside an ImageFragment and builds instances from comma-separated
 * language tags, returning the one shared EMPTY instance for null or blank input.
 */
package R;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {

    public static final LocaleListCompat EMPTY;

    public final ImageFragment impl;

    static {
        LocaleList list = BadgeStatusBinder.create();
        EMPTY = new LocaleListCompat(new ImageFragment(list));
    }

    public LocaleListCompat(ImageFragment platformImpl) {
        this.impl = platformImpl;
    }

    public static LocaleListCompat forLanguageTags(String str) {
        if (str != null && !str.isEmpty()) {
            // The -1 limit keeps trailing empty pieces, so "en,fr," gives three entries and the
            // last one is parsed from an empty tag.
            String[] split = str.split(",", -1);
            int length = split.length;
            Locale[] localeArr = new Locale[length];
            for (int i = 0; i < length; i++) {
                localeArr[i] = LocaleUtils.parseLocaleTag(split[i]);
            }
            LocaleList list = BadgeStatusBinder.create(localeArr);
            return new LocaleListCompat(new ImageFragment(list));
        }
        return EMPTY;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is delegated to the wrapped ImageFragment, while hashCode and toString read its
        // inner LocaleList.
        return (obj instanceof LocaleListCompat) && this.impl.equals(((LocaleListCompat) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.localeList.toString();
    }
}
