/*
 * Maps the cell_my_category layout, with no binding expressions: an image and two texts go to
 * ThumbTitleBinding, and three more views go to extra public fields. The mapping constructor reads
 * a 7-slot array from mapBindings, where slot 0 is the root ConstraintLayout and the id table
 * fills 1 to 6. invalidateAll sets the flags and executeBindings clears them without writing
 * anything.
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

public final class ItemCardBinding extends ThumbTitleBinding {
    // Views the kr screens read under these names.
    public android.widget.ImageView bookCircleIcon;
    public android.widget.TextView categoryName;
    public android.widget.TextView bookCount;

    // View id to index in the mapped bindings array.
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362793, 1);
        sViewsWithIds.put(2131363813, 2);
        sViewsWithIds.put(2131363811, 3);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.book_circle_icon, 4);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.category_name, 5);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.book_count, 6);
    }

    public long mDirtyFlags;

    public ItemCardBinding(View root) {
        this(null, root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes firstText and slot 2 secondText, the reverse of the table order.
        this(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.bookCircleIcon = (android.widget.ImageView) bindings[4];
        this.categoryName = (android.widget.TextView) bindings[5];
        this.bookCount = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public ItemCardBinding(DataBindingComponent bindingComponent, View root, ImageView image, TextView firstText, TextView secondText) {
        super(bindingComponent, root, image, firstText, secondText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 1 before requesting a rebind.
                mDirtyFlags = 1;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No views are written; clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates into root when attachToRoot is true; otherwise root only supplies layout
        // parameters.
        return inflateInternal(inflater, R.layout.cell_my_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
