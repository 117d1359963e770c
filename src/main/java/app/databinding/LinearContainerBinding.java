package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps a single LinearLayout; no observable fields.
 */
public abstract class LinearContainerBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final android.widget.LinearLayout itemContainer;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public LinearContainerBinding(DataBindingComponent bindingComponent, View root
        , LinearLayout itemContainer
    ) {
        // 0 local fields, matching LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        this.itemContainer = itemContainer;
    }
}
