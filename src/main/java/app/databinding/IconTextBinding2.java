/*
 * Binds a layout with one icon and one title text, mapping three slots and passing slots 1 and 2
 * to IconTitleBinding. No variables exist, so invalidateAll sets the dirty flag and
 * executeBindings clears it without updating a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTextBinding2 extends IconTitleBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    final SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131362851, 1);
    ids.put(2131363991, 2);
  }

  public IconTextBinding2(View root) {
    // Three slots: the root at 0, the icon at 1 and the title at 2; the count must stay one past
    // the highest table slot.
    this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private IconTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public IconTextBinding2(final DataBindingComponent bindingComponent, final View root, final ImageView icon,
      final TextView title) {
    super(bindingComponent, root, icon, title);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Reads the flag under the same lock its writers use, so a value set on another thread is seen.
   */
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
}
