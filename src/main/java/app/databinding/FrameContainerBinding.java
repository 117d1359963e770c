package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Single-container binding; the 0 passed to super means no observable fields are watched.
 */
public final class FrameContainerBinding extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS;

  public long mDirtyFlags;

  public final FrameLayout container;

  static {
    NO_FLAGS = 0;
  }

  public FrameContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      FrameLayout container) {
    super(bindingComponent, root, 0);
    this.container = container;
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
      // Sets the only dirty bit; requestRebind() then schedules executeBindings(), which just resets it.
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
    // No views are updated, the pass only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
