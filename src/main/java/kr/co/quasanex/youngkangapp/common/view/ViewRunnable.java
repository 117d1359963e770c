package kr.co.quasanex.youngkangapp.common.view;

import android.view.View;

// Posted callback for the rolling and ellipsis views; kind picks which view's step runs.
public final class ViewRunnable implements Runnable {

    public final int kind;
    public final View target;

    public ViewRunnable(View target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind must match the target's class; a mismatch fails the cast when the callback runs,
        // not when it is posted.
        switch (kind) {
    case 0: AutoRollingView.advancePage((AutoRollingView) target); break;
    case 1: EllipsisTextView.showEllipsisDots((EllipsisTextView) target); break;
    default: TextRollingView.onTimerTick((TextRollingView) target); break;
        }
    }
}
