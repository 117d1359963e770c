package app.databinding;

import android.view.View;

import androidx.databinding.i_2;

/**
 * Binding with nothing to bind, used where a layout needs a binding object but has no views to
 * expose.
 */
public final class EmptyBinding extends i_2 {

  public static final int defaultFlag = 0;

  public long mDirtyFlags;

  public EmptyBinding(View view, int i, Object obj) {
    super(view, i, obj);
  }

  @Override
  public final boolean Q(int i, int i2, Object obj) {
    return false;
  }

  @Override
  public final void G() {
    // Only clears the flag; no view is touched.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean L() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void N() {
    // Any nonzero value is enough for L to report a pending rebind.
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    S();
  }
}
