/*
 * Binds a grid layout and sets one title from an HTML string resource. The root constructor maps
 * fifteen slots, passes eleven of them to GridListBinding and keeps slot 1 as its own title field.
 * executeBindings reads and clears the flags under the lock. When bit 0x1 was set, as
 * invalidateAll does, it hands the resource string to BindingUtils.loadHtml for the title.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class HtmlProgressListBinding extends GridListBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  /**
   * Slot 1 has no entry in the id table, which starts at slot 2.
   */
  public final TextView title;

  static {
    final SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131362943, 2);
    ids.put(2131362782, 3);
    ids.put(2131362944, 4);
    ids.put(2131362781, 5);
    ids.put(2131362331, 6);
    ids.put(2131362941, 7);
    ids.put(2131362877, 8);
    ids.put(2131363476, 9);
    ids.put(2131363478, 10);
    ids.put(2131363458, 11);
    ids.put(2131362314, 12);
    ids.put(2131362853, 13);
    ids.put(2131363991, 14);
  }

  public HtmlProgressListBinding(View root) {
    // Fifteen slots span indices 0 to 14, the highest table slot being 14.
    this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
  }

  // The views are mapped once and handed to the super constructor.
  private HtmlProgressListBinding(View root, Object[] bindings) {
    // footerLayout is a base field that only exists once this call returns, so its tag can be
    // cleared only after it.
    super(null, root, ((ConstraintLayout) bindings[12]), ((ConstraintLayout) bindings[6]), ((ConstraintLayout) bindings[0]), ((ImageView) bindings[5]), ((ImageView) bindings[3]), ((ImageView) bindings[8]), ((ImageView) bindings[7]), ((ImageView) bindings[2]), ((ImageView) bindings[4]), ((RecyclerView) bindings[9]), ((RecyclerView) bindings[10]));
    mDirtyFlags = -1L;
    footerLayout.setTag(null);
    title = ((TextView) bindings[1]);
    title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Copying and clearing under the lock means a change that arrives while views are being
    // updated sets fresh flags and gets its own rebind rather than being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets bit 0x1, so the title is loaded on the first bind and again after
    // each invalidateAll, not on any other rebind.
    if ((dirtyFlags & 0x1L) != 0) {
      BindingUtils.loadHtml(title, title.getResources().getString(2131886697));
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

    public static HtmlProgressListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_main_hot_kids, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
