package bindinglookup;

import java.util.HashMap;

/**
 * The data-binding compiler's layout tag to id lookup (its InnerLayoutIdLookup) of the epub
 * module, which has no data-binding layout of its own.
 */
public final class LayoutLookup {
    public static final HashMap<String, Integer> map = new HashMap<String, Integer>(0);

    private LayoutLookup() {
    }
}
