/*
 * Abstract base holding a WelcomeFragment as its variable, with a getter and setter typed as
 * Object.
 */
package app.databinding;

import android.view.View;

import app.auth.WelcomeFragment;

public abstract class ViewModelBinding extends androidx.databinding.ViewDataBinding {

    public WelcomeFragment viewModel;

    public ViewModelBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public static final int defaultIndex = 0;

    public Object getHelper() {
        return viewModel;
    }

    public void setHelper(Object helper) {
        // Throws ClassCastException for any non-null object that is not a WelcomeFragment; once
        // the value is stored, it schedules a rebind.
        this.viewModel = (WelcomeFragment) helper;
        requestRebind();
    }
}
