/*
 * Wraps a layout whose only bound view is its FrameLayout root, kept in mboundView0. No variables
 * or observed fields exist, so a binding pass only clears the dirty flags. inflate builds
 * view_detail_footer without a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class FrameLayoutBinding extends ViewDataBinding  {

    /**
     * Zero: no observable fields are watched.
     */
    public static final int LOCAL_FIELD_COUNT;
    /**
     * Set to -1 after the chained constructor, then narrowed to 0x2 by invalidateAll.
     */
    public long mDirtyFlags;
    /**
     * Slot 0, the root itself.
     */
    public final android.widget.FrameLayout mboundView0;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public FrameLayoutBinding(View root) {
        // One slot and no id map, since the root is the only view kept.
        this(null, root, mapBindings(null, root, 1, null, null));
    }

    private FrameLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slot 0 and hands it to the public constructor before the flags are set.
        this(bindingComponent, root, (FrameLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // Links the root to this binding, then schedules a first pass.
        setRootTag(root);
        invalidateAll();
    }

    public FrameLayoutBinding(DataBindingComponent bindingComponent, View root, FrameLayout mboundView0) {
        super(bindingComponent, root, 0);
        this.mboundView0 = mboundView0;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written.
            mDirtyFlags = 0;
        }
    }

    public static FrameLayoutBinding inflate(LayoutInflater inflater) {
        // No parent is given and the view is never attached, so the caller must add the returned
        // root itself.
        return inflateInternal(inflater, R.layout.view_detail_footer, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps none of the values.
        return true;
    }
}
