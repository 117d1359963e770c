/*
 * Binds a seven-slot row layout to ViewGroupBinding and exposes three of its views as public
 * fields. The constructor maps the slots, passes only the root to the superclass, clears the
 * root's tag, fills tvDate, tvData and viewBar from slots 4 to 6, tags the root and calls
 * invalidateAll(). There are no variables or observed fields, so executeBindings() only clears the
 * pending bit. bind() attaches a binding to a view already inflated from its layout.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class ThumbnailListBinding extends ViewGroupBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView tvDate;
    public android.widget.TextView tvData;
    public android.view.View viewBar;
    /**
     * Slots 1 to 6 are found by these ids; slot 0 is the root.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131363859, 1);
        viewIds.put(2131363258, 2);
        viewIds.put(2131363998, 3);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.tv_date, 4);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.tv_data, 5);
        viewIds.put(kr.co.quasanex.youngkangapp.R.id.view_bar, 6);
    }

    public ThumbnailListBinding(View root) {
        // 7 slots: the root plus the six ids in viewIds.
        this(null, root, mapBindings(null, root, 7, null, viewIds));
    }

    private ThumbnailListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root in slot 0 reaches the superclass.
        this(bindingComponent, root, (ViewGroup) bindings[0]);
        this.dirtyFlags = -1L;
        ((LinearLayout) ((LinearLayout) bindings[0])).setTag(null);
        // Assigned here because these three fields are declared in this class.
        this.tvDate = (android.widget.TextView) bindings[4];
        this.tvData = (android.widget.TextView) bindings[5];
        this.viewBar = (android.view.View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public ThumbnailListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ViewGroup viewGroup) {
        super(bindingComponent, view, viewGroup);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a pending rebind until executeBindings() clears it.
            this.dirtyFlags = 1;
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
     * The result is cast to this class, so the call works only when the binding made for this
     * layout is a ThumbnailListBinding.
     */
    public static ThumbnailListBinding bind(View view) {
        return (ThumbnailListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_usage_bar_lorsavio);
    }
}
