/*
 * Binds a main theme layout: a constraint layout root, a text view passed up as cardContainer, and
 * a list kept in a public field. No values are written to any of them. The constructor maps four
 * slots and sets the single dirty bit through invalidateAll(), and executeBindings() only clears
 * it.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class TextOnlyBinding2 extends TextOnlyBinding {
    // Views the kr screens read under these names.
    public androidx.recyclerview.widget.RecyclerView recyclerView;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362331, 1);
        sViewsWithIds.put(2131363930, 2);
        // The list id takes slot 3, the last of four slots, and the constructor stores that view
        // in the public non-final recyclerView field; slots 1 and 2 come from the other two ids.
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.recycler_view, 3);
    }

    public long mDirtyFlags;

    public TextOnlyBinding2(View root) {
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private TextOnlyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, a text view, goes to the superclass as cardContainer.
        this(bindingComponent, root, (TextView) bindings[2]);
        // All bits stay set until invalidateAll() below narrows them to 0x1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public TextOnlyBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final TextView cardContainer) {
        super(bindingComponent, root, cardContainer);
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    public static TextOnlyBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the main theme layout with the default binding component.
        return inflateInternal(inflater, R.layout.view_main_theme, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
