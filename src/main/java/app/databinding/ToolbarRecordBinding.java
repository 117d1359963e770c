/*
 * Concrete binding over PlainBinding for cell_share_by_image_camera, with bind and inflate
 * factories for that layout. Construction from a View maps two slots but passes none of them to
 * the superclass; only slot 0 is touched, to clear its tag. The dirty-flag cycle is the same
 * one-flag cycle the other bindings here use, in which invalidateAll sets the flag and
 * executeBindings clears it.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ToolbarRecordBinding extends PlainBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362787, 1);
    }

    public long mDirtyFlags;

    public ToolbarRecordBinding(View root) {
        this(null, root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private ToolbarRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the root, a 0 and the component as its third argument, in the
        // order PlainBinding's constructor takes them.
        this(root, 0, bindingComponent);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ToolbarRecordBinding(View rootView, int localFieldId, Object object) {
        super(rootView, localFieldId, object);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id; nothing is stored.
        return true;
    }

    public static ToolbarRecordBinding bind(View view) {
        // Returns the binding for an already inflated view; the cast fails if that view's layout
        // maps to another binding class.
        return (ToolbarRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_share_by_image_camera);
    }

    public static ToolbarRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_share_by_image_camera, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
