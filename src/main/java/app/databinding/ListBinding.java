/*
 * Binds the fragment_search_main layout, passing a ConstraintLayout from slot 1 and a RecyclerView
 * from slot 3 to ListBindingBase; it observes nothing, so executeBindings only clears the flag
 * invalidateAll sets.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding extends ListBindingBase  {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ids map to slots 1 to 3; mapBindings gets 4 so slot 0 can hold the root.
        viewIdMap.put(2131362330, 1);
        viewIdMap.put(2131362920, 2);
        viewIdMap.put(2131363474, 3);
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor then lowers it to 0x2.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
    public ListBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, viewIdMap));
    }

    private ListBinding(View root, Object[] bindings) {
        // The base class's field named root gets the slot 1 layout, not the root View passed in
        // here.
        super(null, root, ((ConstraintLayout) bindings[1]), (RecyclerView) bindings[3]);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[1];
        ImageView indicator = (ImageView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the binding the library creates for this layout, attached to root only when
        // attachToRoot is true; it must be a ListBinding or the cast fails.
        return inflateInternal(inflater, R.layout.fragment_search_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
