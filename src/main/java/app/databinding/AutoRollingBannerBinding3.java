/*
 * Builds a binding for a layout holding a background ImageView, an AutoRollingView and a
 * ViewPager2, either from an existing root or through inflate. The root constructor maps four
 * slots, 1 to 3 from the static table, and forwards the three views through the public constructor
 * to BannerPagerBinding4. No variables exist, so a rebind only clears the dirty flag.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AutoRollingBannerBinding3 extends BannerPagerBinding4 {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    final SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131362844, 1);
    ids.put(2131364270, 2);
    ids.put(2131364326, 3);
  }

  public AutoRollingBannerBinding3(View root) {
    // Four slots: the root at 0 plus the three table slots 1 to 3.
    this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private AutoRollingBannerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only this path tags the root and schedules the first rebind; a binding built directly with
    // the public constructor skips both steps.
    this(bindingComponent, root, (ImageView) bindings[1], (AutoRollingView) bindings[2], (ViewPager2) bindings[3]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public AutoRollingBannerBinding3(final DataBindingComponent bindingComponent, final View root,
      final ImageView bgImageView, final AutoRollingView rollingView, final ViewPager2 viewPager) {
    super(bindingComponent, root, bgImageView, rollingView, viewPager);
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
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    /**
     * Inflates R.layout.layout_main_highlight with no parent and unattached, using the default
     * component, so the caller must add the root view to a parent.
     */
    public static AutoRollingBannerBinding3 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.layout_main_highlight, null, false, DataBindingUtil.getDefaultComponent());
    }
}
