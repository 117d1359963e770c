package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * A binding with no variables: the flag only tracks whether a rebind is pending.
 */
public final class TextLabelBinding extends androidx.databinding.i_2 {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public long mDirtyFlags;
    public final TextView textView;

    public TextLabelBinding(final androidx.databinding.c_2 bindingComponent, final View root, final TextView textView) {
        super(root,0,bindingComponent);
        this.textView = textView;
    }

    @Override
    public final void G() {
        // Nothing is bound from expressions, so executing only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean L() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void N() {
        synchronized(this) {
                // Bit 0x1 is the only flag; setting it makes L() report pending work.
                mDirtyFlags = 0x1L;
        }
        S();
    }

    @Override
    public final boolean Q(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
