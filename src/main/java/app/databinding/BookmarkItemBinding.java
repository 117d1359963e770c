/*
 * Wraps a bookmark row layout. The public constructor maps six views from root, hands the image
 * and three texts to the parent binding, clears the root's tag and then tags the root with this
 * binding. Binding passes only reset mDirtyFlags, so this class writes to no view and setVariable
 * stores nothing.
 */
package app.databinding;

import android.view.View;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;
import android.widget.TextView;

public final class BookmarkItemBinding extends ImageTextsBinding2 {

    public long mDirtyFlags;

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageOne, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.selectImage, 3);
        sViewsWithIds.put(R.id.dateText, 4);
        sViewsWithIds.put(R.id.pageText, 5);
    }
    public BookmarkItemBinding(View root) {
        // Slot 0 of the mapped array is the root ConstraintLayout; slots 2 to 5 are cast to the
        // view types the parent constructor expects.
        this(null, root, mapBindings(null, root, 6, null, null));
    }

    private BookmarkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
        invalidateAll();
    }

    public BookmarkItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, android.widget.ImageView imageOne, android.widget.TextView titleText, android.widget.TextView selectImage, android.widget.TextView pageText) {
        super(bindingComponent, root, imageOne, titleText, selectImage, pageText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // With no observable fields, no change report ever leads to a rebind.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }
}
