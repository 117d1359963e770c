/*
 * Binds the rolling-comment layout. The public constructor maps three view ids into a four-slot
 * array, and the private one casts slots 1 to 3 and passes them to BannerBinding4. It then clears
 * the root's tag and tags the root with this binding. No variables or observed fields exist, so
 * rebinding only touches one long: invalidateAll sets bit 1 and requests a rebind, executeBindings
 * resets it to 0 without changing any view, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class AutoRollingBannerBinding2 extends BannerBinding4  {

    /**
     * Keys are view ids and values are slot indices; mapBindings uses this table to place each
     * view it finds, so the three ids fill slots 1 to 3 while slot 0 is read as the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131363930, 1);
        sViewsWithIds.put(2131364270, 2);
        sViewsWithIds.put(2131364326, 3);
    }

    public AutoRollingBannerBinding2(View root) {
        // Length 4 covers index 0 for the root and 1 to 3 for the mapped ids; the count must be
        // larger than the highest slot number.
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private AutoRollingBannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (AutoRollingView) bindings[2], (ViewPager2) bindings[3]);
        // Set only after this(...) returns, because Java requires that call first; invalidateAll
        // below then assigns 1 over the -1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the library can find the binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    public AutoRollingBannerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView progress, AutoRollingView scroll, ViewPager2 viewPage) {
        super(bindingComponent, root, progress, scroll, viewPage);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for any id, so callers always see success.
        return true;
    }

    public static AutoRollingBannerBinding2 inflate(LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the caller adds the root to a container
        // itself.
        return inflateInternal(inflater, R.layout.view_rolling_comment, null, false, DataBindingUtil.getDefaultComponent());
    }
}
