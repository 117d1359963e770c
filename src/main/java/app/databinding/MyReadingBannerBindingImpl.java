package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.c_2;
import kr.co.quasanex.youngkangapp.scene.fragment.library.MyReadingBannerView;

/**
 * Binding with one id-mapped view and no bound expressions.
 */
public final class MyReadingBannerBindingImpl
extends MyReadingBannerBinding {
    /**
     * One entry: the id-mapped view goes to slot 1. Slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131364323, 1);
    }

    public MyReadingBannerBindingImpl(c_2 dataBindingComponent, View view, MyReadingBannerView myReadingBannerView) {
        super(dataBindingComponent, view, myReadingBannerView);
    }

    /**
     * Nothing is bound, so only the pending bits are cleared.
     */
    @Override
    public void G() {
        MyReadingBannerBindingImpl myReadingBannerBindingImpl = this;
        synchronized (myReadingBannerBindingImpl) {
            myReadingBannerBindingImpl.dirtyFlags = 0L;
            return;
        }
    }

    /**
     * True while a requested rebind has not yet run.
     */
    @Override
    public boolean L() {
        MyReadingBannerBindingImpl myReadingBannerBindingImpl = this;
        synchronized (myReadingBannerBindingImpl) {
            if (myReadingBannerBindingImpl.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the single dirty bit, then schedules the rebind with S() after the lock is released.
     */
    @Override
    public void N() {
        MyReadingBannerBindingImpl myReadingBannerBindingImpl = this;
        synchronized (myReadingBannerBindingImpl) {
            myReadingBannerBindingImpl.dirtyFlags = 1L;
        }
        this.S();
    }

    /**
     * Nothing is observed, so a change never requests a rebind.
     */
    @Override
    public boolean Q(int n, int n2, Object object) {
        return false;
    }
}
