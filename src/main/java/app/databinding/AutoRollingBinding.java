/*
 * Binds a layout holding an auto-rolling view and a ViewPager2, with no data variables. The
 * view-only constructor maps the root's views into a three-slot array, hands slots 1 and 2 to the
 * parent binding, stores this binding on the root and calls invalidateAll(). mDirtyFlags is the
 * only state: invalidateAll() sets it to 1 under the object lock, executeBindings() resets it to
 * 0, and hasPendingBindings() reports whether it is nonzero. A binding pass therefore changes no
 * view.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class AutoRollingBinding extends BannerBinding3 {
  // View ids mapped to their binding indices.
  public static final SparseIntArray sViewsWithIds;

  /**
   * Read and written only inside synchronized(this); 0 means no pass is pending.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364270, 1);
    sViewsWithIds.put(2131364326, 2);
  }

  public AutoRollingBinding(View root) {
    this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private AutoRollingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (AutoRollingView) bindings[1], (ViewPager2) bindings[2]);
    // The -1 lasts only until invalidateAll() at the end of this constructor sets it to 1, while
    // the root's tag is cleared and replaced.
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public AutoRollingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      AutoRollingView scrollview, ViewPager2 viewpager) {
    super(bindingComponent, root, scrollview, viewpager);
  }

  // Reports whether bindings are still pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the only flag; executeBindings() clears it.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  // No observed fields to react to.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Runs the pending bindings.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Stores nothing and reports true for every id, since this class has no variable fields.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    public static AutoRollingBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false for attaching, so the returned binding's root is not
        // added to any view group.
        return inflateInternal(inflater, R.layout.fragment_line_banner_pager, null, false, DataBindingUtil.getDefaultComponent());
    }
}
