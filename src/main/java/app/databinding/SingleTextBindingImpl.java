package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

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

    public SingleTextBindingImpl(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        super(dataBindingComponent, view, textView);
    }

    /**
     * There are no expressions, so the only work is clearing the pending bits under the lock.
     */
    @Override
    public void executeBindings() {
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
    public boolean hasPendingBindings() {
        SingleTextBindingImpl singleTextBindingImpl = this;
        synchronized (singleTextBindingImpl) {
            if (singleTextBindingImpl.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests a full rebind. requestRebind() runs outside the lock.
     */
    @Override
    public void invalidateAll() {
        SingleTextBindingImpl singleTextBindingImpl = this;
        synchronized (singleTextBindingImpl) {
            singleTextBindingImpl.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Nothing is observed here.
     */
    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }
}
