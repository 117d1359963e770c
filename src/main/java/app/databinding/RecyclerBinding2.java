/*
 * Binds a challenge history layout, a constraint layout root holding a list, and writes no values
 * to either. The constructor maps three slots, keeps the list from slot 2 and calls
 * invalidateAll() to set the single dirty bit. executeBindings() clears that bit without touching
 * the views. inflate() builds the binding from its layout with the default binding component.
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

public final class RecyclerBinding2 extends RecyclerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364306, 1);
        sViewsWithIds.put(2131363474, 2);
    }

    public long mDirtyFlags;

    public RecyclerBinding2(View root) {
        // Three slots: slot 0 is the root, and slots 1 and 2 come from the id table above.
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private RecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (RecyclerView) bindings[2]);
        // All bits stay set until invalidateAll() below narrows them to 0x1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RecyclerBinding2 (final androidx.databinding.DataBindingComponent bindingComponent , final View root, final RecyclerView listView) {
        super(bindingComponent, root, listView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The pass writes nothing, so its only effect is that hasPendingBindings() becomes
            // false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    public static RecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_challenge_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
