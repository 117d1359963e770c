package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import kr.co.quasanex.youngkangapp.R;

/**
 * Binding with no variables; only the single dirty flag.
 */
public final class LoadingLayoutBinding extends ProgressBinding3 {

    public long mDirtyFlags;

    /**
     * Five ids map to slots 1 to 5 while the constructor passes three views, so the slots follow
     * the base class layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootContainer, 1);
        sViewsWithIds.put(R.id.animOne, 2);
        sViewsWithIds.put(R.id.textView2, 3);
        sViewsWithIds.put(R.id.animTwo, 4);
        sViewsWithIds.put(R.id.progressLoading, 5);
    }
    public LoadingLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout rootContainer, LinearLayout rootView, ProgressBar progressLoading) {
        super(bindingComponent, root, rootContainer, rootView, progressLoading);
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
}
