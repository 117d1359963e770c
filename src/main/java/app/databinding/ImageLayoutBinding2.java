package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import androidx.databinding.DataBindingComponent;

/**
 * Binding that applies a pressed-alpha effect to the image when its layout is touched.
 */
public final class ImageLayoutBinding2 extends ImageLayoutBaseBinding {
    // Views the kr screens read under these names.
    public androidx.cardview.widget.CardView cardViewBanner;

    /**
     * Slot 0 is the root; the image layout and inner image follow.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_layout, 1);
        sViewsWithIds.put(R.id.inner_image_view, 2);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_banner, 3);
    }
    // dirty flag
    public long dirtyFlags;

    // applies the static bindings once after an invalidation
    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock so marks made during binding are not lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 0x2 is set only by invalidateAll(), so the pressed-alpha setup runs only after a full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingUtils.setPressedAlpha(rootLayout, imageView);
        }
    }

    // reports whether a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ImageLayoutBinding2(View root) {
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ImageLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is also passed to the constructor, so its tag is cleared through the
        // binding field below instead of through the array.
        // This constructor takes the view first and null last, unlike most cases, which pass null
        // first. Keep the argument order as each binding class declares it.
        this(root, (ImageView) bindings[2], (ConstraintLayout) bindings[0], bindingComponent);
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        this.cardViewBanner = (androidx.cardview.widget.CardView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Root comes first here, unlike the other bindings, matching the base constructor's order.
     */
    public ImageLayoutBinding2(View root, ImageView imageView, ConstraintLayout rootLayout,
            androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, imageView, rootLayout, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static ImageLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_line_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
