/*
 * Concrete binding for a layout whose root is a FrameLayout: it maps seven ids to slots 1 to 7 and
 * passes five of the views, including a LinearProgressIndicator and a loading-state text, to
 * ProgressIndicatorBaseBinding. No variables are bound, so executeBindings only clears dirtyFlags
 * and setVariable ignores its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class ProgressBinding2 extends ProgressIndicatorBaseBinding {
    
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
    
    public long dirtyFlags;
    
    
    public ProgressBinding2(View root) {
        // Size 8 covers the root slot and slots 1 to 7.
        this(null, root, mapBindings(null, root, 8, null, sViewIds));
    }

    private ProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes clParent, slot 2 contentLayout, slot 5 the indicator, slot 7 the loading
        // text and slot 1 tvHeader; slots 3 and 6 are found but not kept.
        this(bindingComponent, root, (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[2], (LinearProgressIndicator) bindings[5], (TextView) bindings[7], (View) bindings[1]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // The cast just above requires the root to be a FrameLayout, unlike the ConstraintLayouts
        // handed to the parent; setRootTag then links the root view to this binding.
        setRootTag(root);
        invalidateAll();
    }

    public ProgressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout clParent,
            ConstraintLayout contentLayout, LinearProgressIndicator linearProgressIndicator, TextView tvLoadingState, View tvHeader) {
        super(bindingComponent, root, clParent, contentLayout, linearProgressIndicator, tvLoadingState,
              tvHeader);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the -1 from construction with 0x1 before scheduling executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
