/*
 * Holds two text views for subclasses and callers and returns them through getters under the
 * callers' names. The constructor only stores them and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TwoTextBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final TextView firstTextView;
    public final TextView secondTextView;

    public TwoTextBinding2(androidx.databinding.DataBindingComponent component, View rootView, TextView firstTextView, TextView secondTextView) {
        super(component, rootView, 0);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTabMenuText() { return firstTextView; }
    /**
     * Returns secondTextView, the constructor's second text argument.
     */
    public TextView getTextViewCount() { return secondTextView; }
}
