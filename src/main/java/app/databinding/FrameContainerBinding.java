package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;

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

  public FrameContainerBinding(View root) {
    this(null, root, mapBindings(null, root, 1, null, null));
  }

  private FrameContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This layout has a single view, its root, and no id table, so slot 0 is the only
    // entry read.
    this(bindingComponent, root, (FrameLayout) bindings[0]);
    this.mDirtyFlags = -1L;
    // The field holds the same root view, so clearing its tag here has the same effect
    // as clearing slot 0 in the other cases.
    ((FrameLayout) bindings[0]).setTag(null);
    // 2131362453 is the resource id under which a binding is stored on its root view
    setRootTag(root);
    invalidateAll();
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    public static FrameContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
