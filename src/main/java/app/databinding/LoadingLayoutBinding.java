/*
 * Wraps a loading layout. The public constructor maps views by id into a six-slot array, the
 * parent binding keeps a FrameLayout, a LinearLayout and a ProgressBar from it, and the root is
 * retagged with this binding. Binding passes only clear mDirtyFlags and write to no view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class LoadingLayoutBinding extends ProgressBinding3 {

    public long mDirtyFlags;

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids map to slots 1 to 5; slot 0 is the root that mapBindings finds itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootContainer, 1);
        sViewsWithIds.put(R.id.animOne, 2);
        sViewsWithIds.put(R.id.textView2, 3);
        sViewsWithIds.put(R.id.animTwo, 4);
        sViewsWithIds.put(R.id.progressLoading, 5);
    }
    public LoadingLayoutBinding(View root) {
        this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private LoadingLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Takes slot 4 as the FrameLayout, slot 1 as the LinearLayout and slot 5 as the
        // ProgressBar; slots 2 and 3 are not passed on.
        this(bindingComponent, root, (FrameLayout) bindings[4], (LinearLayout) bindings[1], (ProgressBar) bindings[5]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public LoadingLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout rootContainer, LinearLayout rootView, ProgressBar progressLoading) {
        super(bindingComponent, root, rootContainer, rootView, progressLoading);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Schedules a pass even when one is already pending; hasPendingBindings stays true until
        // executeBindings clears the flag.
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
}
