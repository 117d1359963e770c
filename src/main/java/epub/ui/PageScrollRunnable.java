/*
 * Runnable that holds a target and two ints, and kind picks one of three tasks. Kind 1 scrolls an
 * EpubWebView to a horizontal offset that is a multiple of the screen size. Kind 0 treats the ints
 * as a tap point in dp and either turns a page or falls back to the viewer's back handling. Any
 * other kind refreshes a range of items in a ContentCardAdapter. The target is cast to the type
 * its kind expects, so kind and target must be given together.
 */
package epub.ui;

import app.epub.viewer.EpubViewerFragment2;

import com.braze.ui.contentcards.adapters.ContentCardAdapter;

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil;
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod;

public final class PageScrollRunnable implements Runnable {
    public final Object target;

    /**
     * Always builds a kind 1 runnable: value becomes the divisor and dpi the numerator of the page
     * multiple.
     */
    public PageScrollRunnable(int value, EpubWebView webView, int dpi) {
        this.kind = 1;
        this.amount = value;
        this.target = webView;
        this.offset = dpi;

    }

    public final int amount;
    public final int offset;
    public final int kind;

    public final void run() {
        switch (this.kind) {
            default:
                // The refreshed count includes both ends, so first 2 and last 5 refresh 4 items.
                ContentCardAdapter contentCardAdapter = (ContentCardAdapter) this.target;
                // Braze's own markOnScreenCardsAsRead lambda (private there): amount is the last
                // visible index, offset the first.
                contentCardAdapter.notifyItemRangeChanged(this.offset, this.amount - this.offset + 1);
                break;
            case 1:
                int i = this.amount;
                if (i != 0) {
                    EpubWebView epubWebView = (EpubWebView) this.target;
                    // offset / i is integer division, so offset 5 and amount 2 give 2 and scroll
                    // to twice the screen size; the zero check above keeps this from dividing by
                    // zero.
                    epubWebView.scrollTo((int) (epubWebView.getScreenSize() * (this.offset / i)), 0);
                    break;
                }
                break;
            case 0:
                float dp2px = DPIUtil.Companion.getShared().dp2px((float) amount);
                float dp2px2 = DPIUtil.Companion.getShared().dp2px((float) offset);

                EpubWebView codeInEventListener = (EpubWebView) this.target;
                int scrollX = codeInEventListener.getScrollX();
                // In page mode with TTS active, every tap goes only to the back handling and no
                // page turns.
                if ((codeInEventListener.cssSetting.getMethod() instanceof ViewerPageTurningMethod.Page) && codeInEventListener.ttsActive) {
                    EpubViewerListener epubViewerListener = codeInEventListener.getListener();
                    if (epubViewerListener != null) {
                        ((EpubViewerFragment2) epubViewerListener).handleBackPress();
                        return;
                    }
                    return;
                }

                if (codeInEventListener.cssSetting.getMethod() instanceof ViewerPageTurningMethod.Page) {
                    // The left zone is the first fifth of the screen width, e.g. 216 px out of
                    // 1080, and a tap there turns back one page.
                    float left = DPIUtil.Companion.getShared().getWidthPixels() / 5.0f;
                    if (!codeInEventListener.ttsActive && dp2px <= left) {
                        codeInEventListener.turnPage(-1, scrollX);
                        return;
                    }

                    // The right zone starts at 80% of the width, 864 px out of 1080, and taps
                    // between the two zones fall through.
                    float right = DPIUtil.Companion.getShared().getWidthPixels() * 0.8f;
                    if (codeInEventListener.ttsActive || dp2px < right) {
                    } else {
                        codeInEventListener.turnPage(1, scrollX);
                        return;
                    }
                }

                // Reached by middle taps in page mode and by every tap in the other turning modes;
                // the view pager then loses user input.
                EpubViewerListener epubViewerListener2 = codeInEventListener.getListener();
                if (epubViewerListener2 != null) {

                    ((EpubViewerFragment2) epubViewerListener2).handleBackPress();

                }

                if (codeInEventListener.viewPager != null) {
                    codeInEventListener.viewPager.setUserInputEnabled(false);
                    return;
                }
                return;
        }
    }

    public PageScrollRunnable(Object target, int amount, int offset, int kind) {
        this.kind = kind;
        this.amount = amount;
        this.offset = offset;
        this.target = target;
    }
}
