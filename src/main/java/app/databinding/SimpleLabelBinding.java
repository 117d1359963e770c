/*
 * Binds a promo-banner cell with no expressions. mapBindings fills a three-slot array, and the
 * image and text views in slots 1 and 2 go to ImageTextBinding5 with a null component. After that
 * the dirty-flag methods only record a pending rebind, and executeBindings changes no view.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SimpleLabelBinding extends ImageTextBinding5 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362905, 1);
        sViewsWithIds.put(2131364222, 2);
    }

    /**
     * The -1L initializer runs after the super constructor returns but before the rest of the
     * constructor body, so invalidateAll in the constructor then replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public SimpleLabelBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private SimpleLabelBinding(View root, Object[] bindings) {
        // The two casts fail with ClassCastException if slot 1 is not an ImageView or slot 2 is
        // not a TextView.
        super(null, root
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    public static SimpleLabelBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.cell_zzim_promo_banner, null, false, DataBindingUtil.getDefaultComponent());
    }
}
