/*
 * Binds a tab and pager layout. The public constructor maps 12 slots, and the private one casts
 * nine of them into TabPagerBinding2 in its parameter order. It then clears the root tag, stores
 * the binding on the root and schedules a first rebind. No variables are bound, so executeBindings
 * only clears the dirty mask.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerLayoutBinding extends TabPagerBinding2 {

  public static final android.util.SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public TabPagerLayoutBinding(View root) {
    // Twelve slots: 0 is the root, and 1 to 11 come from sViewsWithIds.
    this(null, root, mapBindings(null, root, 12, null, sViewsWithIds));
  }

  private TabPagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4 and 6 are mapped but not passed on; the rest follow parameter order, so slot 8 comes
    // second and slot 2 comes seventh.
    this(bindingComponent, root, (FrameLayout) bindings[1], (ConstraintLayout) bindings[8], (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[9], (ImageView) bindings[10], (ConstraintLayout) bindings[2], (TabLayout) bindings[7], (ViewPager2) bindings[11]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public TabPagerLayoutBinding(DataBindingComponent component, View view, FrameLayout frameLayout,
      ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2,
      ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout2,
      TabLayout tabLayout, ViewPager2 viewPager2) {
    super(component, view, frameLayout, constraintLayout, imageView, imageView2, imageView3,
        imageView4, constraintLayout2, tabLayout, viewPager2);
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362330, 1);
    sparseIntArray.put(2131363092, 2);
    sparseIntArray.put(2131362867, 3);
    sparseIntArray.put(2131362630, 4);
    sparseIntArray.put(2131362904, 5);
    sparseIntArray.put(2131362405, 6);
    sparseIntArray.put(2131363632, 7);
    sparseIntArray.put(2131362359, 8);
    sparseIntArray.put(2131362936, 9);
    sparseIntArray.put(2131362937, 10);
    sparseIntArray.put(2131364326, 11);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings true; this class uses 2, and executeBindings
      // clears it without testing bits.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as handled without storing it.
    return true;
  }

    public static TabPagerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component; root receives the new view only when attachToRoot
        // is true.
        return inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
