package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no views and no expressions.
 */
public final class EmptyBinding2
extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public long dirtyFlags;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * n is passed straight to super as the observed-field count.
     */
    public EmptyBinding2(View view, int n, Object object) {
        super(object, view, n);
    }

    /**
     * Clears the pending bits; there is nothing else to update.
     */
    @Override
    public void executeBindings() {
        EmptyBinding2 emptyBinding2 = this;
        synchronized (emptyBinding2) {
            emptyBinding2.dirtyFlags = 0L;
            return;
        }
    }

    /**
     * True while a rebind is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        EmptyBinding2 emptyBinding2 = this;
        synchronized (emptyBinding2) {
            if (emptyBinding2.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the dirty bit and schedules the rebind outside the lock.
     */
    @Override
    public void invalidateAll() {
        EmptyBinding2 emptyBinding2 = this;
        synchronized (emptyBinding2) {
            emptyBinding2.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }
}
