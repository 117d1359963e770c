package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;

/**
 * Binding for one id-mapped text view.
 */
public final class SingleTextBindingImpl
extends TextOnlyBinding3 {
    /**
     * Maps the text view's id to slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131363824, 1);
    }

    public SingleTextBindingImpl(c_2 dataBindingComponent, View view, TextView textView) {
        super(dataBindingComponent, view, textView);
    }

    /**
     * There are no expressions, so the only work is clearing the pending bits under the lock.
     */
    @Override
    public void G() {
        SingleTextBindingImpl singleTextBindingImpl = this;
        synchronized (singleTextBindingImpl) {
            singleTextBindingImpl.dirtyFlags = 0L;
            return;
        }
    }

    /**
     * Reports whether a rebind is pending.
     */
    @Override
    public boolean L() {
        SingleTextBindingImpl singleTextBindingImpl = this;
        synchronized (singleTextBindingImpl) {
            if (singleTextBindingImpl.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests a full rebind. S() runs outside the lock.
     */
    @Override
    public void N() {
        SingleTextBindingImpl singleTextBindingImpl = this;
        synchronized (singleTextBindingImpl) {
            singleTextBindingImpl.dirtyFlags = 1L;
        }
        this.S();
    }

    /**
     * Nothing is observed here.
     */
    @Override
    public boolean Q(int n, int n2, Object object) {
        return false;
    }
}
