/*
 * Concrete SwipeRecyclerBinding that maps six slots and passes the root, image, refresh layout and
 * list to the base. After each invalidateAll() sets bit 0x1, the next executeBindings() takes and
 * clears the flags under the lock and applies BindingUtils.setPressedAlpha to the image view once.
 * Passes without a new invalidation do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import androidx.databinding.DataBindingComponent;

public final class SwipeRecyclerContentBinding extends SwipeRecyclerBinding {

    /**
     * Ids for slots 2 to 5; slots 0 and 1 have their tags cleared in the constructor.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public SwipeRecyclerContentBinding(View root) {
        // Six slots, 0 to 5.
        this(null, root, mapBindings(null, root, 6, null, viewIds));
    }

    private SwipeRecyclerContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes rootLayout, slot 1 the image, slot 2 the refresh layout and slot 3 the
        // list; slot 0 is only the layout root.
        this(bindingComponent, root, (ConstraintLayout) bindings[4], (ImageView) bindings[1], (SwipeRefreshLayout) bindings[2], (RecyclerView) bindings[3]);
        // Replaced with 0x1 by invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SwipeRecyclerContentBinding(androidx.databinding.DataBindingComponent component, View view, ConstraintLayout binding_1,
                                       ImageView binding_2, SwipeRefreshLayout binding_3, RecyclerView binding_4) {
        super(component, view, binding_1, binding_2, binding_3, binding_4);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taken and zeroed in one locked step, so an invalidation made during the pass waits
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll() sets bit 0x1, so the call repeats only after another invalidate-all.
        if ((dirtyFlags & 0x1L) != 0) {

            // batch binding

            BindingUtils.setPressedAlpha(this.emptyImageView, true);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first pass, and again after each
            // invalidateAll().
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is both the flag set here and the flag tested in executeBindings().
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131363066, 2);
        viewIds.put(2131363474, 3);
        viewIds.put(2131362328, 4);
        viewIds.put(2131364161, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
