/*
 * Maps a three-slot layout and hands its one ImageView, from slot 2, to IconItemBinding. Nothing
 * is bound: invalidateAll sets the single flag and schedules a rebind, and executeBindings clears
 * it.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageOnlyBinding extends IconItemBinding {

    /**
     * Keys fill slots 1 and 2; slot 0 has no key and is read as a ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362043, 1);
        sViewsWithIds.put(2131362813, 2);
    }

    public ImageOnlyBinding(View root) {
        // Three slots; a key whose view the layout lacks leaves that slot null, so the ImageView
        // argument can be null.
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ImageOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[2]);
        // Nonzero until invalidateAll just below sets it to 0x1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * For a caller that already has the ImageView; it leaves mDirtyFlags at 0 and does not call
     * invalidateAll.
     */
    public ImageOnlyBinding(DataBindingComponent bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, imageView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static ImageOnlyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates cell_theme with the default component; a binding of another class for that
        // layout would make the generic cast fail.
        return inflateInternal(inflater, R.layout.cell_theme, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
