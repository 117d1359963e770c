package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

/**
 * Binding with two id-only views; the content view comes from the base holder.
 */
public final class TwoViewBinding extends SingleViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This id is shared with the PagerLayoutBinding table, and both use slot 1.
        sViewsWithIds.put(2131362624, 1);
        sViewsWithIds.put(2131364306, 2);
    }

    public long mDirtyFlags;

    public TwoViewBinding(View root) {
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private TwoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array length (3) has to cover the highest index read below (2). A smaller length
        // would make bindings[2] throw ArrayIndexOutOfBoundsException.
        // Every cast is evaluated even when its local is not passed to the constructor. A view of
        // a different type at that index therefore throws ClassCastException here.
        this(bindingComponent, root, (View) bindings[1]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public TwoViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                          View content) {
        super(bindingComponent, root, content);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // executeBindings() never reads the value, so any non-zero bit would mark the binding pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The pass only resets the flags and never touches the content view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
