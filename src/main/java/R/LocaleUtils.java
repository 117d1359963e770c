/*
 * Parses locale tags and decides whether two locales count as equivalent, treating the two
 * pseudo-locales as matching only themselves.
 */
package R;

import java.util.Locale;

public abstract class LocaleUtils {
    public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

    public static Locale parseLocaleTag(String str) {
        return Locale.forLanguageTag(str);
    }

    /**
     * Equal locales give true at once; otherwise the languages must match and neither locale may
     * be one of the pseudo-locales.
     */
    public static boolean areEquivalent(Locale a, Locale b) {
        if (!a.equals(b)) {
            if (a.getLanguage().equals(b.getLanguage())) {
                Locale[] localeArr = PSEUDO_LOCALES;
                for (Locale pseudo : localeArr) {
                    if (pseudo.equals(a)) {
                        return false;
                    }
                }
                for (Locale pseudo : localeArr) {
                    if (pseudo.equals(b)) {
                        return false;
                    }
                }
                // The script of a's maximized form decides when it is non-empty; when it is empty
                // the check falls back to countries and is asymmetric: a "fr" would match b
                // "fr-CA", but a "fr-CA" would not match b "fr".
                String script = icu.CompareTypeMapping.getScript(icu.CompareTypeMapping.toMaximized(a));
                if (!script.isEmpty()) {
                    return script.equals(icu.CompareTypeMapping.getScript(icu.CompareTypeMapping.toMaximized(b)));
                }
                String country = a.getCountry();
                if (country.isEmpty() || country.equals(b.getCountry())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
