/*
 * Wraps a pager layout with an image, an indicator row and a ViewPager2. The public constructor
 * maps five slots from the root by id, the parent binding keeps three views, and the root is
 * retagged with this binding. Binding passes only reset mDirtyFlags; no view is written here.
 */
package app.databinding;

import android.view.View;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerLayoutBinding extends PagerBinding4 {

    public long mDirtyFlags;

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of these puts, 1 to 4; slot 0 is the root.
        sViewsWithIds.put(R.id.thumbnailContainer, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.pageContainer, 4);
    }
    public ViewPagerLayoutBinding(View root) {
        this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ViewPagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 2 as the ImageView, slot 3 as the LinearLayout and slot 1 as the ViewPager2;
        // slot 4 is not passed on.
        this(bindingComponent, root, (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[3], (androidx.viewpager2.widget.ViewPager2) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ViewPagerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, android.widget.ImageView imageOne, android.widget.LinearLayout indicator, androidx.viewpager2.widget.ViewPager2 pageContainer) {
        super(bindingComponent, root, imageOne, indicator, pageContainer);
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
        // No field is observed, so every change report is declined.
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
        // Accepts any id without storing it.
        return true;
    }
}
