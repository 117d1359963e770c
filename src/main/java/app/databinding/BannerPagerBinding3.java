/*
 * Concrete binding for the rolling banner layout. It finds its views through mapBindings and the
 * id table, passes them to the AutoRollingBannerBinding constructor and schedules a first pass.
 * Its dirty flags only record that a pass is pending, because executeBindings() clears them
 * without touching a view.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;
import androidx.databinding.DataBindingComponent;

public final class BannerPagerBinding3 extends AutoRollingBannerBinding {

    /**
     * Maps each view id to its slot in the bindings array, and the static block fills it before
     * any instance is built.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131364270, 1);
        sViewsWithIds.put(2131364326, 2);
        sViewsWithIds.put(2131363204, 3);
        sViewsWithIds.put(2131363853, 4);
        sViewsWithIds.put(2131364189, 5);
        sViewsWithIds.put(2131362740, 6);
    }

    public long mDirtyFlags;

    public BannerPagerBinding3(View root) {
        // Length 7 covers slot 0 and slots 1 to 6 from the id table, and a smaller length would
        // put bindings[6] out of range.
        this(null, root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private BannerPagerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers decide which view goes to which field: slot 6 is the image, 0 the
        // container, 4 and 5 the text views, 1 the rolling view and 2 the pager.
        this(bindingComponent, root, (ImageView) bindings[6], (FrameLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[5], (AutoRollingView) bindings[1], (ViewPager2) bindings[2]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // This runs after the container's tag is cleared, so that clearing cannot erase the link
        // to this binding stored on the root.
        setRootTag(root);
        invalidateAll();
    }

    public BannerPagerBinding3(androidx.databinding.DataBindingComponent bindingComponent,
                               View root, ImageView autoRollingBannerImageView, FrameLayout container, TextView titleView, TextView subtitleView, AutoRollingView rollingView, ViewPager2 viewPager) {
        super(bindingComponent, root, autoRollingBannerImageView, container, titleView, subtitleView, rollingView, viewPager);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only marks the binding pending; the rolling view and viewPager get no values through
            // data binding.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are reset so hasPendingBindings() turns false, and no view is updated.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static BannerPagerBinding3 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.view_rolling_banner, null, false, DataBindingUtil.getDefaultComponent());
    }

    private Object mImageUrl;

    public Object getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        this.mImageUrl = imageUrl;
        requestRebind();
    }
}
