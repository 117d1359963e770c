/*
 * Abstract binding that holds one LinearLayout plus a PlaceholderFragment field, which the untyped
 * fragment accessors read and write.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.membership2.PlaceholderFragment;

public abstract class LinearContainerBinding3 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public PlaceholderFragment viewModel;

    public final LinearLayout container;

    static {
        DEFAULT_VALUE = 0;
    }

    public LinearContainerBinding3(DataBindingComponent root, View rootView, LinearLayout container) {
        super(root, rootView, 0);
        this.container = container;
    }

    public Object getFragment() {
        return viewModel;
    }

    public void setFragment(Object fragment) {
        // The cast is unchecked, so any non-null value of another type throws ClassCastException,
        // while null is stored as is.
        this.viewModel = (PlaceholderFragment) fragment;
        requestRebind();
    }
}
