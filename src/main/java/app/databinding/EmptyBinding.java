package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

/**
 * Binding with nothing to bind, used where a layout needs a binding object but has no views to
 * expose.
 */
public final class EmptyBinding extends ViewDataBinding {

  public static final int defaultFlag = 0;

  public long mDirtyFlags;

  public EmptyBinding(View root) {
    this(null, root, mapBindings(null, root, 1, null, null));
  }

  private EmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The second argument is the length of the returned array. Index 0 always holds the root
    // view, and the other slots hold the views this layout exposes. Here the length is 1, so
    // only the root is present.
    // This layout exposes no child views, so the binding is built from the view alone.
    this(root, 0, bindingComponent);
    // -1L sets all 64 bits (0xFFFFFFFFFFFFFFFF), so every tracked flag starts dirty and
    // nothing counts as already applied.
    this.mDirtyFlags = -1L;
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public EmptyBinding(View view, int i, Object obj) {
    super(obj, view, i);
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Only clears the flag; no view is touched.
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
    // Any nonzero value is enough for L to report a pending rebind.
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
