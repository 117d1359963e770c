/*
 * Concrete binding that finds one HorizontalTitleContentView by its id through the viewIds table
 * and passes it to the superclass. The private constructor clears the root's binding tag, stores
 * this binding on the root and calls invalidateAll. Since no variables are bound, executeBindings
 * simply clears the single bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import kr.co.quasanex.youngkangapp.common.view.HorizontalTitleContentView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class HorizontalTitleIdsBinding extends HorizontalTitleBinding5 {
    public HorizontalTitleIdsBinding(View root) {
        // Two slots: the tagged ConstraintLayout root at 0 and the title view at 1, which stays
        // null if the id is absent.
        this(null, root, mapBindings(null, root, 2, null, viewIds));
    }

    private HorizontalTitleIdsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (HorizontalTitleContentView) bindings[1]);
        this.pendingFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public HorizontalTitleIdsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            HorizontalTitleContentView titleContent) {
        super(bindingComponent, root, titleContent);
    }

    public long pendingFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131364312, 1);
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; the lock orders this write with the reset in
            // executeBindings.
            pendingFlags = 0x1L;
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
        // Reports success for any variable id while storing nothing.
        return true;
    }
}
