package app.databinding;

import android.view.View;

import androidx.databinding.i_2;

/**
 * Passes root, local field count and binding component straight to the binding superclass.
 */
public abstract class BindingBase extends i_2 {
    public BindingBase(View view, int localFieldCount, Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }
}
