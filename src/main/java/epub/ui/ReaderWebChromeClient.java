/*
 * WebChromeClient subclass with no overrides, so every callback keeps the platform default.
 */
package epub.ui;

import android.webkit.WebChromeClient;

public final class ReaderWebChromeClient extends WebChromeClient {
}
