/*
 * Handles taps on one button of the highlight colour selection view, and action picks the effect.
 * Action 0 opens the large text-selection box in a popup on the reader's web view, at the rect
 * kept in the holder's state. Actions 1 to 4 apply a blue, green, pink or yellow highlight, and
 * any other value applies an underline. Every branch first asks the holder for its listener, does
 * nothing when that is null, and otherwise treats it as the EpubViewerFragment2 viewer.
 */
package epub.ui;

import app.popular.HighlightPopupPresenter;
import app.epub.viewer.EpubViewerFragment2;

import android.graphics.Rect;
import android.view.View;

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil;
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType;

public final class HighlightClickListener implements View.OnClickListener {
    public final EpubHighlightColorSelectionView holder;

    public HighlightClickListener(EpubHighlightColorSelectionView holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    /**
     * Fixed at construction; it is the only thing the switch in onClick reads to pick a branch.
     */
    public final int action;

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EpubHighlightColorSelectionView playerControlFragmentHolder = this.holder;
                EpubTextSelectionSmallBoxListener func = playerControlFragmentHolder.getListener();
                if (func != null) {
                    Rect rect = playerControlFragmentHolder.getState().getRect();
                    // The cast requires the listener to be an EpubViewerFragment2, and the popup
                    // needs that viewer's web view, so nothing opens while the web view is null.
                    EpubViewerFragment2 epubViewerFragment2 = (EpubViewerFragment2) func;
                    EpubWebView webView = epubViewerFragment2.getWebView();
                    if (webView != null) {
                        EpubTextSelectionLargeBoxView textSelectionLargeBox = epubViewerFragment2.getTextSelectionLargeBox();
                        DPIUtil shared = DPIUtil.Companion.getShared();
                        // The popup width is 320 dp converted to pixels and truncated to an int.
                        int dp2px = (int) shared.dp2px(320.0f);
                        HighlightPopupPresenter popupPresenter = epubViewerFragment2.getPopupPresenter();
                        popupPresenter.show(webView, textSelectionLargeBox, dp2px, rect);
                    }
                }
                break;
            case 1:
                EpubTextSelectionSmallBoxListener section1 = this.holder.getListener();
                if (section1 != null) {
                    ((EpubViewerFragment2) section1).showHighlights(EpubHighlightType.Blue.INSTANCE, true);
                }
                break;
            case 2:
                EpubTextSelectionSmallBoxListener section2 = this.holder.getListener();
                if (section2 != null) {
                    ((EpubViewerFragment2) section2).showHighlights(EpubHighlightType.Green.INSTANCE, true);
                }
                break;
            case 3:
                EpubTextSelectionSmallBoxListener section3 = this.holder.getListener();
                if (section3 != null) {
                    ((EpubViewerFragment2) section3).showHighlights(EpubHighlightType.Pink.INSTANCE, true);
                }
                break;
            case 4:
                EpubTextSelectionSmallBoxListener section4 = this.holder.getListener();
                if (section4 != null) {
                    ((EpubViewerFragment2) section4).showHighlights(EpubHighlightType.Yellow.INSTANCE, true);
                }
                break;
            // Reached by action 5 and by any other value, negative ones included, so an unexpected
            // action still applies the underline style.
            default:
                EpubTextSelectionSmallBoxListener section5 = this.holder.getListener();
                if (section5 != null) {
                    ((EpubViewerFragment2) section5).showHighlights(EpubHighlightType.UnderLine.INSTANCE, true);
                }
                break;
        }
    }
}
