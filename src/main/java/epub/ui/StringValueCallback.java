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
                // The script result of setHighlightMemoImage is not used, as in the other layer's
                // EpubWebView callback ({}).
                break;
            case 1:
                // Nor is that of setSelectionEnable (EpubWebView.setSelectionEnable passes { _ -> }).
                break;
            default:
                String str = (String) obj;
                int defaultValue = EpubWebView.defaultValue;
                break;
        }
    }
}
