/*
 * Abstract holder for a LinearLayout and three TextViews in final fields, plus a public
 * MembershipInfoFragment field that callers set directly. NONE is a constant 0, and no observable
 * fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.membership2.MembershipInfoFragment;

public abstract class InfoRowBinding2 extends ViewDataBinding {

    public static final int NONE;
    /**
     * Mutable and left null by the constructor, so it holds a fragment only after a caller assigns
     * one.
     */
    public MembershipInfoFragment viewModel;
    public final LinearLayout container;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    static {
        NONE = 0;
    }

    public InfoRowBinding2(DataBindingComponent bindingComponent, View root, LinearLayout container, TextView primaryText, TextView secondaryText, TextView tertiaryText) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
