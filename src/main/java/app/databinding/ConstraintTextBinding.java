/*
 * Binds a four-slot layout rooted at a ConstraintLayout to the TitleTextBinding base: slot 1 goes
 * in as its layout, and slots 2 and 3 as the subtitle and title text views. No expressions are
 * bound, so the rebind that invalidateAll schedules runs an executeBindings that only clears
 * dirtyFlags. setVariable reports every variable as accepted and then ignores it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ConstraintTextBinding extends TitleTextBinding {
  public static final SparseIntArray viewIndexById = new SparseIntArray();

  public long dirtyFlags = 0L;

  static {
    viewIndexById.put(2131362390, 1);
    viewIndexById.put(2131363700, 2);
    viewIndexById.put(2131363751, 3);
  }

  public ConstraintTextBinding(View root) {
    // Four slots: index 0 for the root and 1 to 3 from viewIndexById.
    this(null, root, mapBindings(null, root, 4, null, viewIndexById));
  }

  private ConstraintTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (ConstraintLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    // Set to all bits before invalidateAll overwrites it with 0x1; either way hasPendingBindings
    // stays true until the scheduled executeBindings runs.
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ConstraintTextBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final ConstraintLayout layout,
      @NonNull final TextView subtitleText, @NonNull final TextView titleText) {
    super(bindingComponent, root, layout, subtitleText, titleText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
