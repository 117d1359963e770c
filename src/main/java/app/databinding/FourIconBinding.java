package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding with four indexed views and no variable bindings.
 */
public final class FourIconBinding extends ThreeImageBinding {

    public long mDirtyFlags;
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        // Slot indices run from 1 to 4.
        viewIdIndexes.put(2131362273, 1);
        viewIdIndexes.put(2131362767, 2);
        viewIdIndexes.put(2131362768, 3);
        viewIdIndexes.put(2131362859, 4);
    }

    public FourIconBinding(View root) {
        this(null, root, mapBindings(null, root, 5, null, viewIdIndexes));
    }

    private FourIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count argument is the number of views the layout holds, and the returned array
        // must be at least that long. Slot 0 is the root, and the other slots follow the
        // order set by viewsWithIds, so the casts below depend on those exact slot numbers.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4]);
        // Setting every bit of dirtyFlags marks all bindings as pending, so the invalidateAll() call at
        // the end of the case evaluates every expression once.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // V registers this binding on the root view. Cases that instead call setTag with the
        // fixed id do that registration by hand, and each case uses exactly one of the two
        // paths before invalidateAll().
        setRootTag(root);
        // invalidateAll() runs last, after the binding is registered on its root and every tag is
        // cleared.
        invalidateAll();
    }

    public FourIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout frameLayout, ImageView imageView1, ImageView imageView2, ImageView imageView3) {
        super(bindingComponent, root, frameLayout, imageView1, imageView2, imageView3);
    }

    /**
     * Clears the flags under the lock; no view work depends on them.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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

    /**
     * Sets 0x1 so L reports work until the next G.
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
        return true;
    }

    public static FourIconBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.view_lab_banner, null, false, DataBindingUtil.getDefaultComponent());
    }
}
