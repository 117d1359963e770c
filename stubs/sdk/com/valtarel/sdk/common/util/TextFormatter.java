// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): turns a push text's HTML markup into styled text.
package com.valtarel.sdk.common.util;

import android.text.Html;

public final class TextFormatter {
    private static final TextFormatter INSTANCE = new TextFormatter();

    public static TextFormatter getInstance() { return INSTANCE; }

    public CharSequence format(String text) {
        return text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
