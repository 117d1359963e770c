package app.databinding;

import android.view.View;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;

/**
 * Base holding the fixed-height cover view and three text views; nothing is observed.
 */
public abstract class CoverHeightTextBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final ContentsCoverHeightFixView coverView;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    public CoverHeightTextBinding(androidx.databinding.DataBindingComponent component, View rootView,
                                  ContentsCoverHeightFixView coverView, TextView firstTextView,
                                  TextView secondTextView, TextView thirdTextView) {
        // Zero observed fields.
        super(component, rootView, 0);
        this.coverView = coverView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTextViewTitle() { return thirdTextView; }
    public TextView getTextViewComingSoon() { return firstTextView; }
    public ContentsCoverHeightFixView getViewCover() { return coverView; }
    public TextView getTextViewContentType() { return secondTextView; }
}
