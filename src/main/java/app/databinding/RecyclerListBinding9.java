/*
 * Concrete binding for a layout with a RelativeLayout root, a back button image, a RecyclerView
 * and two text views. mapBindings places slots 1 to 5 by the viewIds table, and the private
 * constructor passes five of the six slots to the superclass. No variables or observable fields
 * are bound, so executeBindings only clears the bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

public final class RecyclerListBinding9 extends RecyclerLayoutBinding {
    public RecyclerListBinding9(View root) {
        this(null, root, mapBindings(null, root, 6, null, viewIds));
    }

    private RecyclerListBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root RelativeLayout, is passed as relativeLayoutTop and then has its tag
        // cleared; slot 4 is the title and slot 3 the subtitle.
        this(bindingComponent, root, (ImageView) bindings[2], (RecyclerView) bindings[5], (RelativeLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3]);
        this.pendingFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RecyclerListBinding9(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView backButton,
            RecyclerView recyclerView, RelativeLayout relativeLayoutTop, TextView titleTextView,
            TextView subtitleTextView) {
        super(bindingComponent, root, backButton, recyclerView, relativeLayoutTop, titleTextView,
                subtitleTextView);
    }

    public long pendingFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131362265, 1);
        viewIds.put(2131362806, 2);
        viewIds.put(2131363696, 3);
        viewIds.put(2131363695, 4);
        viewIds.put(2131363474, 5);
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; this binding uses bit 0x2 for a full refresh.
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }
}
