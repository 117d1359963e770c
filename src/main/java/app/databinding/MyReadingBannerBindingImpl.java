/*
 * Binding that wraps a reading-banner custom view inside a FrameLayout root. The banner's id maps
 * to slot 1 and the root is slot 0. The binding itself binds nothing, so invalidateAll() schedules
 * a pass whose executeBindings() only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import kr.co.quasanex.youngkangapp.scene.fragment.library.MyReadingBannerView;
import android.widget.FrameLayout;

public final class MyReadingBannerBindingImpl
extends MyReadingBannerBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131364323, 1);
    }

    public MyReadingBannerBindingImpl(View root) {
        // A count of 2: the root and the banner view.
        this(null, root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private MyReadingBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (MyReadingBannerView) bindings[1]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A public path that skips clearing the tags, setRootTag() and the first invalidateAll(), so
     * dirtyFlags stays 0.
     */
    public MyReadingBannerBindingImpl(DataBindingComponent dataBindingComponent, View view, MyReadingBannerView myReadingBannerView) {
        super(dataBindingComponent, view, myReadingBannerView);
    }

    @Override
    public void executeBindings() {
        MyReadingBannerBindingImpl myReadingBannerBindingImpl = this;
        synchronized (myReadingBannerBindingImpl) {
            myReadingBannerBindingImpl.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        MyReadingBannerBindingImpl myReadingBannerBindingImpl = this;
        synchronized (myReadingBannerBindingImpl) {
            if (myReadingBannerBindingImpl.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the single dirty bit, then schedules the rebind with requestRebind() after the lock is released.
     */
    @Override
    public void invalidateAll() {
        MyReadingBannerBindingImpl myReadingBannerBindingImpl = this;
        synchronized (myReadingBannerBindingImpl) {
            myReadingBannerBindingImpl.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
