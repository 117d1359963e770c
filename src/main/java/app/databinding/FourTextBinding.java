/*
 * Holds four text views for subclasses and callers and exposes them again through getters with the
 * callers' names. The constructor stores each view as given and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class FourTextBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final TextView firstTextView;
    public final TextView fourthTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    public FourTextBinding(androidx.databinding.DataBindingComponent component, View rootView, TextView firstTextView,
                           TextView secondTextView, TextView thirdTextView, TextView fourthTextView) {
        super(component, rootView, 0);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public TextView getTextViewContent() { return firstTextView; }
    /**
     * The getters return the fields in constructor order, first to fourth, so the argument order
     * decides which view each name returns.
     */
    public TextView getTextViewLabel() { return secondTextView; }
    public TextView getTextViewLink() { return thirdTextView; }
    public TextView getTextViewPaymentManagement() { return fourthTextView; }
}
