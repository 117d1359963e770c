/*
 * Binds a row of one image and one text view: both are found by id and handed to
 * ItemImageTextBinding, and the root ConstraintLayout has its tag cleared. No expressions are
 * bound, so a rebind only clears the dirty flags. Extra getters expose the same two views under
 * further names.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ExtendedImageTextBinding extends ItemImageTextBinding {

    // View ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    static {
        sViewsWithIds.put(2131364103, 1);
        sViewsWithIds.put(2131362912, 2);
    }
    public ExtendedImageTextBinding(View root) {
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ExtendedImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the ImageView and slot 1 the TextView, the reverse of the parameter order.
        this(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ExtendedImageTextBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, TextView titleView) {
        super(bindingComponent, root, imageView, titleView);

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The value 1 marks a rebind as pending; executeBindings then writes 0 and does
            // nothing else.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value; no variables are declared here.
        return true;
    }

    public static ExtendedImageTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the layout into the given parent, attaching it only when attachToRoot is true.
        return inflateInternal(inflater, R.layout.cell_search_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names SearchHotConcatAdapter's recent search rows read these views by.
    public TextView getNameText() { return titleView; }
    /**
     * Returns the same view as the superclass getDeleteButton, so callers through either type get
     * imageView.
     */
    public ImageView getDeleteButton() { return imageView; }
}
