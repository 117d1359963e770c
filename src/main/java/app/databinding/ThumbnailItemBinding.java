/*
 * Wraps the cell_find_theme thumbnail cell. inflate or the public constructor maps three slots
 * from the root, the parent binding keeps the ImageView from slot 2, and the root is retagged with
 * this binding. Binding passes only clear mDirtyFlags, so this class writes nothing to the image.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;

public final class ThumbnailItemBinding extends ImageBinding4 {

    public long mDirtyFlags;

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // thumbnailImage's view goes to slot 1 and textIndicator's to slot 2; slot 0 stays the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnailImage, 1);
        sViewsWithIds.put(R.id.textIndicator, 2);
    }
    public ThumbnailItemBinding(View root) {
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ThumbnailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 2 is passed on, cast to ImageView; a view of another type in that slot throws
        // ClassCastException.
        this(bindingComponent, root, (android.widget.ImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Moves mDirtyFlags from -1 to 1 and schedules the first pass.
        invalidateAll();
    }

    public ThumbnailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, android.widget.ImageView thumbnailImage) {
        super(bindingComponent, root, thumbnailImage);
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
        return true;
    }

    public static ThumbnailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates cell_find_theme; the view is attached to root only when attachToRoot is true.
        return inflateInternal(inflater, R.layout.cell_find_theme, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
