package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

/**
 * Single-text layout with no bound variables and no id map.
 */
public final class SingleTextBinding3 extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public long mDirtyFlags;

    public final TextView textView;
    public SingleTextBinding3(c_2 bindingComponent, View root
            , TextView textView
    ) {
        super(root, 0, bindingComponent);
        this.textView = textView;
    }
    @Override
    public final void N() {
        synchronized(this) {
                // Bit 0x1 is the only rebind flag.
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
        // Returns false because nothing is observed.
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
