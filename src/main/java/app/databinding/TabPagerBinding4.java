/*
 * Binding that maps a six-slot view array and passes four of its views to the base: the image at
 * slot 4, the root at slot 0 as the layout, the TabLayout at slot 2 and the ViewPager2 at slot 5.
 * It has no binding expressions, so a pass only clears the dirty flag that invalidateAll sets and
 * hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding4 extends TabPagerBaseBinding2 {

  // view id -> binding index
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362629, 1);
    sViewsWithIds.put(2131363632, 2);
    sViewsWithIds.put(2131362843, 3);
    sViewsWithIds.put(2131362806, 4);
    sViewsWithIds.put(2131364327, 5);
  }

  public long mDirtyFlags;

  public TabPagerBinding4(View root) {
    this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private TabPagerBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root is both the binding root and the layout argument, so layout and getRoot refer to
    // the same view.
    this(bindingComponent, root, (ImageView) bindings[4], (ConstraintLayout) bindings[0], (TabLayout) bindings[2], (ViewPager2) bindings[5]);
    this.mDirtyFlags = -1L;
    ((View) bindings[0]).setTag(null);
    // The root's tag is cleared first and then set here, which leaves the root tagged with this
    // binding.
    setRootTag(root);
    invalidateAll();
  }

  public TabPagerBinding4(DataBindingComponent bindingComponent, View root, ImageView imageView,
      ConstraintLayout layout, TabLayout tabLayout, ViewPager2 viewPager) {
    super(bindingComponent, root, imageView, layout, tabLayout, viewPager);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
