/*
 * Abstract base binding that forwards its root view, tracked-field count and component to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityButtonBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Reorders the arguments into the order ViewDataBinding's constructor takes.
     */
    public ActivityButtonBinding(View root, int localFieldCount, Object component) {
        super(component, root, localFieldCount);
    }
}
