/*
 * Abstract base that passes its arguments straight to ViewDataBinding and adds no fields.
 */
package app.databinding;

import android.view.View;

public abstract class PlaceholderBinding extends androidx.databinding.ViewDataBinding {

    public PlaceholderBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
