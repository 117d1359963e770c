/*
 * Maps the fragment_tutorial_image layout into two image views and binds no values. The mapping
 * constructor reads a 3-slot array: the root ConstraintLayout in 0, the view given to
 * ImageOnlyBinding4 in 1 and imageViewTutorial in 2. invalidateAll sets the flags and
 * executeBindings clears them without writing anything.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageOnlyBinding5 extends ImageOnlyBinding4 {
    // Views the kr screens read under these names.
    public android.widget.ImageView imageViewTutorial;

    // View id to index in the mapped bindings array.
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362954, 1);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_tutorial, 2);
    }

    public long mDirtyFlags;

    public ImageOnlyBinding5(View root) {
        // Three slots: slot 0 is the root, which the id table does not cover, and the table fills
        // 1 and 2.
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ImageOnlyBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imageViewTutorial = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public ImageOnlyBinding5(DataBindingComponent bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, imageView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 1; requestRebind then schedules executeBindings.
                mDirtyFlags = 1L;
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

    public static ImageOnlyBinding5 inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflateInternal(inflater, R.layout.fragment_tutorial_image, null, false, DataBindingUtil.getDefaultComponent());
    }
}
