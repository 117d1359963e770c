package app.databinding;

import android.view.View;

import app.auth.WelcomeFragment;

/**
 * Base that exposes one bindable field; it starts null and is assigned from outside.
 */
public abstract class ViewModelBinding extends androidx.databinding.i_2 {

    public WelcomeFragment viewModel;

    public ViewModelBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    public static final int defaultIndex = 0;
}
