/*
 * Binding that maps a three-slot array and passes three views to its base: slot 2 as the first
 * layout, the root as the second layout and slot 1 as the text view. There are no variables or
 * expressions, so each binding pass just clears the dirty flag, and hasPendingBindings is true
 * only between invalidateAll and that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class TwoColumnBinding extends TwoButtonBarBinding {

  // view id -> binding index
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364164, 1);
    sViewsWithIds.put(2131363140, 2);
  }

  public long mDirtyFlags;

  public TwoColumnBinding(View root) {
    // Size 3 covers the root at slot 0 and the two indices in the map.
    this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private TwoColumnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (LinearLayout) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]);
    this.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public TwoColumnBinding(DataBindingComponent bindingComponent, View root, LinearLayout firstLayout,
      LinearLayout secondLayout, TextView textView) {
    super(bindingComponent, root, firstLayout, secondLayout, textView);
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
    // Returns true for every id without storing the value.
    return true;
  }
}
