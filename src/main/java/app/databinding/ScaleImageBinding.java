package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding with no variables or observed fields, so its only dirty state is the single bit set by
 * invalidateAll().
 */
public final class ScaleImageBinding extends BaseImageViewerBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings() from seeing a half-finished rebind; there is nothing
        // else to apply.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
            // Bit 1 is the full-rebind bit; hasPendingBindings() reports true until executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Maps each view id to its slot in the bindings array that the lookup fills.
        sparseIntArray.put(2131362817, 1);
        viewIds.put(2131362806, 2);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ScaleImageBinding(View root) {
        this(null, root, mapBindings(null, root, 3, null, viewIds));
    }

    private ScaleImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[0], (ImageView) bindings[2], (SubsamplingScaleImageView) bindings[1]);
        this.dirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ScaleImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, FrameLayout frameLayout, ImageView imageView, SubsamplingScaleImageView subsamplingScaleImageView) {
        super(bindingComponent, view, frameLayout, imageView, subsamplingScaleImageView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
