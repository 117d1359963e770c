package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds only the image, text and card views. The layout has no binding expressions, so executeBindings() just
 * clears the flags.
 */
public final class ItemStatusBinding2 extends CardPreviewBinding {

    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root ConstraintLayout, and 4 slots are mapped in total.
        sViewsWithIds.put(2131362028, 1);
        sViewsWithIds.put(2131362723, 2);
        sViewsWithIds.put(2131364161, 3);
    }

    public ItemStatusBinding2(View root) {
        this(root, mapBindings(root));
    }

    private ItemStatusBinding2(View root, Object[] bindings) {
        // The last super argument is passed as null.
        super(root, (ImageView) bindings[2], (TextView) bindings[3], (CardView) bindings[1], null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private static Object[] mapBindings(View root) {
        return ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds);
    }

    /**
     * Clears the flags without writing to any view, since nothing in this layout is bound.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets 0x1 and calls requestRebind() so that the next pass runs executeBindings(), which only clears the flag.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static ItemStatusBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_category_global, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** The category list inside the global-category cell, as the kids screen fills it. */
    public androidx.recyclerview.widget.RecyclerView getRvList4() {
        return getRoot().findViewById(R.id.rv_list4);
    }
}
