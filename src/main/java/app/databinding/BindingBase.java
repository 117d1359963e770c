package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Passes root, local field count and binding component straight to the binding superclass.
 */
public abstract class BindingBase extends ViewDataBinding {
    public BindingBase(View view, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }
}
