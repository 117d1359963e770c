/*
 * Binds the main curation list layout. The public constructor maps one id into a two-slot array,
 * and the private one passes the RecyclerView to RecyclerBaseBinding. It then clears the root
 * ConstraintLayout's tag and tags the root with this binding. invalidateAll sets bit 1 and
 * requests a rebind; executeBindings only resets the word.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class RecyclerListBinding6 extends RecyclerBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131363474, 1);
    }

    public RecyclerListBinding6(View root) {
        // Two slots: index 0 for the root and 1 for the RecyclerView id.
        this(null, root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private RecyclerListBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type under that id throws ClassCastException on this cast at
        // construction.
        this(bindingComponent, root, (RecyclerView) bindings[1]);
        // Assigned after this(...); invalidateAll below replaces -1 with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RecyclerListBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, RecyclerView rvList) {
        super(bindingComponent, root, rvList);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports true for any id without storing the value.
        return true;
    }

    public static RecyclerListBinding6 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal's generic result is cast to this class, so the library's binding for
        // this layout must be a RecyclerListBinding6, or the call throws ClassCastException.
        return inflateInternal(inflater, R.layout.view_main_curation_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
