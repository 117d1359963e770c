/*
 * Holds a title text, a value text and a HorizontalTitleContentView inside a ConstraintLayout, all
 * fixed at construction, with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.HorizontalTitleContentView;

public abstract class HorizontalTitleBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    public final TextView valueText;

    public final HorizontalTitleContentView titleContent;

    /**
     * Not the same reference as getRoot(). getRoot() returns the view given to super, while this
     * field holds whatever ConstraintLayout the subclass passes as root.
     */
    public final ConstraintLayout root;

    public final TextView titleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public HorizontalTitleBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout root, TextView titleText, TextView valueText, HorizontalTitleContentView titleContent) {
        super(bindingComponent, view, 0);
        this.root = root;
        this.titleText = titleText;
        this.valueText = valueText;
        this.titleContent = titleContent;
    }
}
