package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Concrete progress binding with no variables, so dirtyFlags is its only state.
 */
public final class ProgressBinding2 extends ProgressIndicatorBaseBinding {
    
    /**
     * Maps each view id to a slot from 1 to 7. Each id must appear once, because a repeated put
     * would replace an earlier slot.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131364282, 1);
        sViewIds.put(2131363013, 2);
        sViewIds.put(2131363572, 3);
        sViewIds.put(2131362310, 4);
        sViewIds.put(2131363459, 5);
        sViewIds.put(2131363878, 6);
        sViewIds.put(2131363909, 7);
    }
    
    /**
     * Set to 1 by N and cleared to 0 by G. Any nonzero value makes L return true.
     */
    public long dirtyFlags;
    
    
    public ProgressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout clParent,
            ConstraintLayout contentLayout, LinearProgressIndicator linearProgressIndicator, TextView tvLoadingState, View tvHeader) {
        super(bindingComponent, root, clParent, contentLayout, linearProgressIndicator, tvLoadingState,
              tvHeader);
    }


    /**
     * Writes the flag under the lock first, so it is visible before S is called.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    /**
     * True only while a flag bit remains set.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * No variables exist here, so every update is rejected.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags, because no views depend on state.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
