/*
 * Runnable that performs one of three reader actions chosen by the action code. Code 0 dismisses
 * the popup. Code 1 asks the page script to remove highlights carrying the BrightGreen type's
 * class name. Any other code calls the reader's long-click handler.
 */
package app.epub.viewer;

import android.webkit.WebView;

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType;

public final class ReaderTask implements Runnable {
    public final int action;
    public final EpubViewerFragment2 reader;

    public ReaderTask(EpubViewerFragment2 reader, int action) {
        this.action = action;
        this.reader = reader;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                reader.dismissPopup();
                return;
            case 1:
                {
                    WebView webView = reader.getWebView();
                    if (webView != null) {
                        // The typeof guard keeps the script from failing when the page has no
                        // ssReader object. The null callback discards any result.
                        webView.evaluateJavascript("javascript:if(typeof ssReader !== \"undefined\"){ssReader.unHighlightByClass('"
                                + EpubHighlightType.BrightGreen.INSTANCE.getName() + "');}", null);
                    }
                    return;
                }
            default:
                {
                    reader.getOnLongClick().invoke();
                    return;
                }
        }
    }
}
