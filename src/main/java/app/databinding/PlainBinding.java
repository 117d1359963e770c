/*
 * Abstract base binding with no views of its own that forwards a component, the root and a local
 * field count to the superclass; DEFAULT_VALUE is always 0.
 */
package app.databinding;

import android.view.View;

public abstract class PlainBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public PlainBinding(View root, int localFieldCount, Object component) {
        super(component, root, localFieldCount);
    }
}
