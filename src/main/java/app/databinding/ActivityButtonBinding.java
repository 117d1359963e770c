package app.databinding;

import android.view.View;

import androidx.databinding.i_2;

/**
 * Base with no view fields; arguments pass straight to the base binding class.
 */
public abstract class ActivityButtonBinding extends i_2 {

    public static final int DEFAULT_VALUE = 0;

    public ActivityButtonBinding(View root, int localFieldCount, Object component) {
        super(root, localFieldCount, component);
    }
}
