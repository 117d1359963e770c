/*
 * Binds a layout whose only listed view is a FrameLayout, mapping two slots (the root and slot 1)
 * and passing the FrameLayout on to FrameBinding2. No variables exist, so executeBindings only
 * clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameBinding3 extends FrameBinding2 {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    final SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    // The single key lands in slot 1, the only slot besides the root that the private constructor
    // reads.
    ids.put(2131362624, 1);
  }

  public FrameBinding3(View root) {
    this(null, root, mapBindings(null, root, 2, null, sViewsWithIds));
  }

  /**
   * The root tag set here lets ViewDataBinding find this binding again from the root view; the
   * flags are set only after the base constructor has returned.
   */
  private FrameBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (FrameLayout) bindings[1]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public FrameBinding3(final DataBindingComponent bindingComponent, final View root, final FrameLayout layout) {
    super(bindingComponent, root, layout);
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
}
