/*
 * Concrete binding for a layout with a ConstraintLayout root and one container view. mapBindings
 * fills a two-slot array, slot 1 is placed by the viewIds table, and that view goes to the
 * superclass. No variables or observable fields are bound, so executeBindings only clears the flag
 * set by invalidateAll. bind wraps a view that is already inflated and inflate creates a new one,
 * both through the default DataBindingComponent.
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

public final class FrameContainerBinding2 extends ContainerBinding2 {
    public FrameContainerBinding2(View root) {
        // Slot 0 is the tagged root; slot 1 stays null if no view has the id in viewIds.
        this(null, root, mapBindings(null, root, 2, null, viewIds));
    }

    private FrameContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 1 is passed on; the root's binding tag is cleared next, before setRootTag
        // stores this binding there.
        this(bindingComponent, root, (View) bindings[1]);
        this.pendingFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FrameContainerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, View container) {
        super(bindingComponent, root, container);
    }

    public long pendingFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131364350, 1);
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // executeBindings only checks for a nonzero value, so a single bit marks a full
            // refresh.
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
        // Returns true for any id and stores nothing.
        return true;
    }

    public static FrameContainerBinding2 bind(View view) {
        // bind checks the view against the given layout, and the cast succeeds only if the binding
        // registered for that layout is this class.
        return (FrameContainerBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_share_by_image_background_vertical_divider);
    }

    public static FrameContainerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates under the default component; attachToRoot has the usual LayoutInflater meaning.
        return inflateInternal(inflater, R.layout.cell_share_by_image_background_vertical_divider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
