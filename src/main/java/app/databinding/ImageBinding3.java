/*
 * Concrete binding for the cell_library_tutorial layout with one image view. The mapping
 * constructor fills a two-slot array, passes slot 1 to the superclass as the image, clears the
 * root's tag, tags the root with this binding and calls invalidateAll. hasPendingBindings stays
 * true from then until executeBindings clears dirtyFlags.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ImageBinding3 extends AbstractImageBinding {
    public long dirtyFlags;
    // Maps view ids to their binding index.
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public ImageBinding3(View root) {
        // Two slots: the tagged root in 0 and the single id of indexByViewId in 1; if the layout
        // lacks that id, image is null.
        this(null, root, mapBindings(null, root, 2, null, indexByViewId));
    }

    private ImageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and asks the library to schedule executeBindings.
        invalidateAll();
    }

    public ImageBinding3(androidx.databinding.DataBindingComponent dataBindings, View root, ImageView image) {
        super(dataBindings, root, image);
    }

    static {
        indexByViewId.put(2131362954, 1);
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
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int a, Object c, int b) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted and nothing is stored.
        return true;
    }

    public static ImageBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_library_tutorial, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
