/*
 * Binds a five-slot layout with a header, an image and a list to RecyclerCardBinding, and keeps
 * the slot-2 view in its own divider field. The constructor maps the slots, clears the root's tag,
 * stores the divider, tags the root and calls invalidateAll(). executeBindings() writes no views
 * and only clears the pending flag. A colour-state object can be stored and read back, and storing
 * it requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class RecyclerPagerBinding extends RecyclerCardBinding {
    /**
     * Slots 1 to 4 are found by these ids; slot 0 is the root.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    // The line under the header (slot 2), which the contents dialog raises while the list is scrolled.
    public View divider;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362413, 1);
        viewIds.put(2131363843, 2);
        viewIds.put(2131362806, 3);
        viewIds.put(2131363474, 4);
    }

    public RecyclerPagerBinding(View root) {
        // Five slots: the root plus the four ids in viewIds.
        this(null, root, mapBindings(null, root, 5, null, viewIds));
    }

    private RecyclerPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header layout is slot 1, the image slot 3 and the list slot 4.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[3], (RecyclerView) bindings[4]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Assigned here because divider is declared in this class, not in RecyclerCardBinding.
        this.divider = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public RecyclerPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, RecyclerView recyclerView) {
        super(bindingComponent, view, constraintLayout, appCompatImageView, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind until executeBindings() clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is updated; clearing the flags ends the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Only getColorSetUiState() reads this; executeBindings() does not.
     */
    private Object mColorSetUiState;

    public Object getColorSetUiState() {
        return mColorSetUiState;
    }

    public void setColorSetUiState(Object colorSetUiState) {
        this.mColorSetUiState = colorSetUiState;
        // The flags are left as they are; this only asks for a pass.
        requestRebind();
    }
}
