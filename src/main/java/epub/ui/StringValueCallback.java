package epub.ui;

import android.webkit.ValueCallback;

/**
 * Receives JavaScript results; kind 0 handles memo images, 1 selection state, other kinds ignore
 * the value.
 */
public final class StringValueCallback implements ValueCallback<String> {

    public final int kind;

    public StringValueCallback(int kind) {
        this.kind = kind;
    }

    public final void onReceiveValue(String obj) {
        switch (this.kind) {
            case 0:
                EpubWebView.onHighlightMemoImage((String) obj);
                break;
            case 1:
                EpubWebView.onSelectionEnabled((String) obj);
                break;
            default:
                String str = (String) obj;
                int defaultValue = EpubWebView.defaultValue;
                break;
        }
    }
}
