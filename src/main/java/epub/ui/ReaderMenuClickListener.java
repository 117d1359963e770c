/*
 * Handles taps on the buttons of the large text-selection box, and action picks one of six
 * effects. Action 0 opens the colour selection box in a popup at the selection rect and updates
 * that box's state. Action 1 dismisses the popup and queues work for the highlight id, 2 sends the
 * selected text to the viewer's search callback, and 3 queues a task on the web view. Action 4
 * runs the findText script with the stored range string, and any other value opens the highlight
 * sheet. Each branch does nothing when the holder has no listener and otherwise treats that
 * listener as EpubViewerFragment2.
 */
package epub.ui;

import app.ui.callbacks.DispatchingFunction;
import app.dispatch2.DispatchTask;
import app.epub.viewer.EpubViewerFragment2;
import app.epub.viewer.HighlightJsCallback;
import app.popular.HighlightPopupPresenter;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import epub.ui.state.EpubColorSelectionBoxUiState;
import epub.ui.state.EpubTextSelectionLargeBoxUiState;

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil;

public final class ReaderMenuClickListener implements View.OnClickListener {
    public final EpubTextSelectionLargeBoxView holder;

    public ReaderMenuClickListener(EpubTextSelectionLargeBoxView epubTextSelectionLargeBoxView, int i) {
        this.action = i;
        this.holder = epubTextSelectionLargeBoxView;
    }

    public final int action;

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    EpubTextSelectionLargeBoxView epubTextSelectionBoxView = this.holder;
                    EpubTextSelectionSmallBoxListener callbacks = epubTextSelectionBoxView.getListener();
                    if (callbacks != null) {
                        Rect rect = epubTextSelectionBoxView.getState().getRect();
                        EpubViewerFragment2 epubViewerFragment2 = (EpubViewerFragment2) callbacks;
                        EpubWebView webView = ((EpubViewerFragment2) callbacks).getWebView();
                        if (webView != null) {
                            EpubWebView anchor = webView;
                            EpubHighlightColorSelectionView content = epubViewerFragment2.getColorSelectionBox();
                            // The popup width is 252 dp converted to pixels and truncated to an
                            // int.
                            int dp2px = (int) DPIUtil.Companion.getShared().dp2px(252.0f);
                            HighlightPopupPresenter popupPresenter = epubViewerFragment2.getPopupPresenter();
                            popupPresenter.show(anchor, content, dp2px, rect);
                            // After show, the colour box's current state goes through a
                            // DispatchingFunction built from the same rect and code 10, and the
                            // result replaces it.
                            EpubHighlightColorSelectionView source = epubViewerFragment2.getColorSelectionBox();
                            EpubColorSelectionBoxUiState state = source.getState();
                            DispatchingFunction reducer = new DispatchingFunction(rect, 10);
                            source.setState((EpubColorSelectionBoxUiState) reducer.invoke(state));
                        }
                    }
                }
                break;
            case 1:
                {
                    EpubTextSelectionLargeBoxView epubTextSelectionBoxView2 = this.holder;
                    EpubTextSelectionSmallBoxListener listener = epubTextSelectionBoxView2.getListener();
                    if (listener != null) {
                        // The id is read from the holder's state before the popup is dismissed and
                        // is handed to the queued task.
                        String highlightId = epubTextSelectionBoxView2.getState().getHighlightId();
                        EpubViewerFragment2 epubViewerFragment22 = (EpubViewerFragment2) listener;
                        ((EpubViewerFragment2) listener).dismissPopup();
                        // Posting to the main looper runs the task on a later pass of the message
                        // loop, after dismissPopup and this click handler have returned.
                        new Handler(Looper.getMainLooper()).post(new app.ui.actions.DispatchTask(23, epubViewerFragment22, highlightId));
                    }
                }
                break;
            case 2:
                {
                    EpubTextSelectionLargeBoxView epubTextSelectionBoxView3 = this.holder;
                    EpubTextSelectionSmallBoxListener callbacks3 = epubTextSelectionBoxView3.getListener();
                    if (callbacks3 != null) {
                        String selectedText = epubTextSelectionBoxView3.getState().getText();
                        ((EpubViewerFragment2) callbacks3).getOnClickEpubSearch().invoke(selectedText);
                    }
                }
                break;
            case 3:
                {
                    EpubTextSelectionSmallBoxListener listener4 = this.holder.getListener();
                    if (listener4 != null) {
                        View webView = ((EpubViewerFragment2) listener4).getWebView();
                        if (webView != null) {
                            // View.post runs the task on the UI thread through the web view's
                            // message queue.
                            webView.post(new DispatchTask(webView, 11));
                        }
                    }
                }
                break;
            case 4:
                {
                    EpubTextSelectionLargeBoxView epubTextSelectionBoxView5 = this.holder;
                    EpubTextSelectionSmallBoxListener listener5 = epubTextSelectionBoxView5.getListener();
                    if (listener5 != null) {
                        String selectedRangy = epubTextSelectionBoxView5.getState().getRangy();
                        EpubViewerFragment2 epubViewerFragment23 = (EpubViewerFragment2) listener5;
                        EpubWebView webView2 = ((EpubViewerFragment2) listener5).getWebView();
                        // Backslashes are escaped first so the backslashes added for quotes and
                        // line breaks are not doubled again; e.g. it's becomes it\'s. A null range
                        // stays null and is concatenated as the text null.
                        if (webView2 != null) {
                            // Keep the value inside the single-quoted JavaScript string literal
                            String escapedRangy = selectedRangy == null ? null : selectedRangy.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
                            // The script's result goes to a HighlightJsCallback of kind 0 that
                            // holds this viewer.
                            webView2.evaluateJavascript("javascript:findText('" + escapedRangy + "')", new HighlightJsCallback(epubViewerFragment23, 0));
                        }
                    }
                }
                break;
            // Covers action 5 and any other value, negative ones included.
            default:
                {
                    EpubTextSelectionLargeBoxView listener6 = this.holder;
                    EpubTextSelectionSmallBoxListener clickMenu = listener6.getListener();
                    if (clickMenu != null) {
                        EpubTextSelectionLargeBoxUiState textSelectionLargeBoxUiState = listener6.getState();
                        String text = textSelectionLargeBoxUiState.getText();
                        Rect rect = textSelectionLargeBoxUiState.getRect();
                        ((EpubViewerFragment2) clickMenu).showHighlightSheet(text, rect);
                    }
                }
                break;
        }
    }
}
