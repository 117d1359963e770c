package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Single-container binding; the 0 passed to super means no observable fields are watched.
 */
public final class FrameContainerBinding extends androidx.databinding.i_2 {
  public static final int NO_FLAGS;

  public long mDirtyFlags;

  public final FrameLayout container;

  static {
    NO_FLAGS = 0;
  }

  public FrameContainerBinding(androidx.databinding.c_2 bindingComponent, View root,
      FrameLayout container) {
    super(root, 0, bindingComponent);
    this.container = container;
  }

  // Reports whether bindings are still pending.
  @Override
  public final boolean L() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void N() {
    synchronized(this) {
      // Sets the only dirty bit; S() then schedules G(), which just resets it.
      mDirtyFlags = 1;
    }
    S();
  }

  // No observed fields to react to.
  @Override
  public final boolean Q(int localFieldId, int fieldId, Object object) {
    return false;
  }

  // Runs the pending bindings.
  @Override
  public final void G() {
    // No views are updated, the pass only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
