package util;

import java.util.HashMap;

/**
 * Helper that app.layout.LayoutIds fills its tag table with.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Puts firstTag under firstId and secondTag under secondId. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void putPair(int firstId, HashMap map, String firstTag, int secondId, String secondTag) {
        map.put(firstTag, Integer.valueOf(firstId));
        map.put(secondTag, Integer.valueOf(secondId));
    }

    /** The three parts joined in order, as the viewer's content descriptions build "label, state". */
    public static String join(String first, String separator, String last) {
        return first + separator + last;
    }

    /** The value as text, or fallback when it is null (binding expressions' `value ?? fallback`). */
    public static String toStringOrDefault(Object value, String fallback) {
        return value != null ? String.valueOf(value) : fallback;
    }

    /** The value's text followed by suffix, as a binding's string concatenation writes it. */
    public static String concat(Object value, String suffix) {
        return value + suffix;
    }
}
