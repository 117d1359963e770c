/*
 * Binds a three-slot layout whose root is a FrameLayout and hands slots 2 and 1 to
 * ButtonImageBinding as its Button and ImageView. No expressions are bound. The public constructor
 * maps the view tree through viewIndexById, and the private one casts the slots, clears the root's
 * tag and calls invalidateAll. That schedules a rebind whose executeBindings only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class ButtonWithIconBinding extends ButtonImageBinding {
  /**
   * Maps numeric view ids to slots in the array that mapBindings fills; slot 0 is the root.
   */
  public static final SparseIntArray viewIndexById = new SparseIntArray();

  public long dirtyFlags = 0L;

  static {
    viewIndexById.put(2131362788, 1);
    viewIndexById.put(2131362002, 2);
  }

  public ButtonWithIconBinding(View root) {
    this(null, root, mapBindings(null, root, 3, null, viewIndexById));
  }

  private ButtonWithIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (Button) bindings[2], (ImageView) bindings[1]);
    this.dirtyFlags = -1L;
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ButtonWithIconBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Button button, @NonNull final ImageView leftIcon) {
    super(bindingComponent, root, button, leftIcon);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Any nonzero value keeps hasPendingBindings true until executeBindings resets it to 0.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
