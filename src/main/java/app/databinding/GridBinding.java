package app.databinding;

import android.view.View;
import android.widget.GridLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

/**
 * GridLayout binding with no bound variables and no id map.
 */
public final class GridBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public long mDirtyFlags;

    public final GridLayout gridLayout;
    public GridBinding(c_2 bindingComponent, View root
            , GridLayout gridLayout
    ) {
        super(root, 0, bindingComponent);
        this.gridLayout = gridLayout;
    }
    @Override
    public final void N() {
        synchronized(this) {
                // The single bit requests a full rebind.
                this.mDirtyFlags = 0x1L;
        }
        this.S();
    }
    @Override
    public final boolean L() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        // No observable fields, so this always returns false.
        return false;
    }
    @Override
    public final void G() {
        // A rebind only clears the pending flag.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
