package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with nothing to bind, used where a layout needs a binding object but has no views to
 * expose.
 */
public final class EmptyBinding extends ViewDataBinding {

  public static final int defaultFlag = 0;

  public long mDirtyFlags;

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
}
