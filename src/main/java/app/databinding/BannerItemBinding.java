/*
 * Binds a seven-slot row layout to the views of BaseIconRowBinding and tracks whether a rebind is
 * pending. The public constructor runs mapBindings over the root with the viewIds table, and the
 * private one casts the found slots into the superclass constructor, clears slot 0's tag, tags the
 * root and calls invalidateAll(). The binding has no variables or observed fields. So dirtyFlags
 * only moves between the full-rebind bit and zero, and executeBindings() writes nothing to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class BannerItemBinding extends BaseIconRowBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
     * slots used here run from 1 to 6.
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
        sparseIntArray.put(2131364316, 1);
        viewIds.put(2131362862, 2);
        viewIds.put(2131363215, 3);
        viewIds.put(2131364064, 4);
        viewIds.put(2131364063, 5);
        viewIds.put(2131362917, 6);
    }

    public BannerItemBinding(View root) {
        // 7 is the slot count: slot 0 plus the six slots listed in viewIds. A new entry with a
        // slot of 7 or more also needs a larger count.
        this(null, root, mapBindings(null, root, 7, null, viewIds));
    }

    private BannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow parameter order: slot 2 goes first and slot 1, the plain
        // View, goes last, so a new view must be placed by its slot number, not its position.
        this(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[6], (LinearLayout) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (View) bindings[1]);
        // Starts with every bit set so hasPendingBindings() is true at once; the invalidateAll()
        // call below narrows it to bit 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public BannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView, TextView textView2, View view2) {
        super(bindingComponent, view, imageView, imageView2, linearLayout, textView, textView2, view2);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind bit reported by hasPendingBindings().
            this.dirtyFlags = 1;
        }
        // Asks for a later executeBindings() pass, which is what clears the flag again.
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
            // Nothing is written to the views; clearing the flags is the whole pass, and it makes
            // hasPendingBindings() return false.
            this.dirtyFlags = 0;
        }
    }

    public static BannerItemBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.cell_detail_ranking, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
