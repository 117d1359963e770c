package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * A concrete binding over one TextView with no variables. Its dirty state is a single flag and G()
 * has nothing to evaluate.
 */
public final class SingleTextBinding5 extends i_2 {

    public static final int DEFAULT_VALUE;

    public long mDirtyFlags;

    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public SingleTextBinding5(c_2 root, View rootView, TextView textView) {
        super(rootView, 0, root);
        this.textView = textView;
    }

    @Override
    public final void G() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean L() {
        // The read is guarded by the same lock as the writes.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void N() {
        // Bit 1 is the only flag this binding uses.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        S();
    }

    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
