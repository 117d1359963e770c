/*
 * Posted to a row's root view to adjust and then report the row's height, in two modes chosen by
 * the constructor. Mode 0 raises the minimum height of a row whose count text fits on one line,
 * then posts a mode 1 instance. Mode 1 passes the row's current height to the adapter's
 * scrollListener. Each step is posted rather than run inline, so mode 1 runs in a later
 * message-queue turn than the requestLayout call made in mode 0.
 */
package app.main;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.AbstractTextWrapBinding;

public final class HeightAdjuster implements Runnable {
    public final AbstractTextWrapBinding target;
    public final int mode;

    public final PersonalizeContentsAdapter callback;

    /**
     * The (binding, adapter) argument order selects mode 0, and the reversed order in the next
     * constructor selects mode 1.
     */
    public HeightAdjuster(AbstractTextWrapBinding abstractTextWrapBinding, PersonalizeContentsAdapter personalizeContentsAdapter) {
        this.mode = 0;
        this.target = abstractTextWrapBinding;
        this.callback = personalizeContentsAdapter;
    }

    public HeightAdjuster(PersonalizeContentsAdapter personalizeContentsAdapter, AbstractTextWrapBinding abstractTextWrapBinding) {
        this.mode = 1;
        this.callback = personalizeContentsAdapter;
        this.target = abstractTextWrapBinding;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AbstractTextWrapBinding abstractTextWrapBinding = this.target;
                TextView textView = abstractTextWrapBinding.countText;
                // Growth happens only for single-line text and only while minHeight is still 0, so
                // a row that was already adjusted is not grown again. For example, a height of 120
                // and a line height of 40 give a minHeight of 160.
                if (textView.getLineCount() == 1) {
                    ConstraintLayout constraintLayout = abstractTextWrapBinding.root;
                    if (constraintLayout.getMinHeight() == 0) {
                        int height = constraintLayout.getHeight();
                        constraintLayout.setMinHeight(textView.getLineHeight() + height);
                        constraintLayout.requestLayout();
                    }
                }
                // Mode 1 is posted whether or not the height changed, so every mode 0 run ends
                // with the adapter being told a height.
                HeightAdjuster heightAdjuster = new HeightAdjuster(this.callback, abstractTextWrapBinding);
                abstractTextWrapBinding.getRoot().post(heightAdjuster);
                return;
            default:
                PersonalizeContentsAdapter personalizeContentsAdapter = this.callback;
                // getHeight returns the last laid-out height, which is 0 if the view has not been
                // laid out yet.
                Integer valueOf = this.target.getRoot().getHeight();
                personalizeContentsAdapter.scrollListener.invoke(valueOf);
                return;
        }
    }
}
