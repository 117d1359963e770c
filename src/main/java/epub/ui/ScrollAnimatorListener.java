/*
 * Listens to a scroll animation on an EpubWebView and, when it ends, snaps the view to the final
 * position and reports that position to the viewer. Mode 0 sets the horizontal scroll and any
 * other mode sets the vertical one. After that, range and extent for the current page-turning
 * method are read and passed with the position to the viewer's onPageScrolled. Start, repeat and
 * cancel only call empty hooks, so they change nothing in either mode.
 */
package epub.ui;

import app.epub.viewer.EpubViewerFragment2;

import android.animation.Animator;

public final class ScrollAnimatorListener implements Animator.AnimatorListener {
    public final EpubWebView view;
    /**
     * Final scroll position in pixels, applied and reported as is rather than read back from the
     * view.
     */
    public final int value;

    public ScrollAnimatorListener(int value, int mode, EpubWebView view) {
        this.mode = mode;
        this.view = view;
        this.value = value;
    }

    private final void onCancelEvent(Animator animator) {
    }

    private final void onEndEvent(Animator animator) {

    }

    private final void onRepeatEvent(Animator animator) {
    }

    private final void onStartEvent(Animator animator) {
    }

    private final void onPauseEvent(Animator animator) {
    }

    private final void onResumeEvent(Animator animator) {
    }


    /**
     * 0 selects horizontal scrolling and every other value selects vertical scrolling.
     */
    public final int mode;

    /**
     * Animator calls onAnimationEnd after a cancel as well, so a cancelled animation still jumps
     * to value.
     */
    public final void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 0:
                onCancelEvent(animator);
                break;
            default:
                onCancelEvent(animator);
                break;
        }
    }

    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0: {
                onEndEvent(animator);
                EpubWebView view = this.view;
                int value = this.value;
                view.setScrollX(value);
                final int range = this.view.getRange(this.view.cssSetting.getMethod());
                final int extent = this.view.getExtent(this.view.cssSetting.getMethod());
                final EpubViewerListener epubViewerListener = this.view.getListener();
                // With no listener the scroll still moves and only the report is skipped.
                if (epubViewerListener != null) {
                    EpubViewerFragment2 epubViewerFragment2 = (EpubViewerFragment2) epubViewerListener;
                    epubViewerFragment2.onPageScrolled(range, value, extent);
                }
                break;
            }
            default: {
                onEndEvent(animator);
                EpubWebView view = this.view;
                int value = this.value;
                view.setScrollY(value);
                final int range = this.view.getRange(this.view.cssSetting.getMethod());
                final int extent = this.view.getExtent(this.view.cssSetting.getMethod());
                final EpubViewerListener epubViewerListener = this.view.getListener();
                if (epubViewerListener != null) {
                    EpubViewerFragment2 epubViewerFragment2 = (EpubViewerFragment2) epubViewerListener;
                    epubViewerFragment2.onPageScrolled(range, value, extent);
                }
                break;
            }
        }
    }

    public final void onAnimationRepeat(Animator animator) {
        switch (this.mode) {
            case 0:
                onRepeatEvent(animator);
                break;
            default:
                onRepeatEvent(animator);
                break;
        }
    }

    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                onStartEvent(animator);
                break;
            default:
                onStartEvent(animator);
                break;
        }
    }

}
