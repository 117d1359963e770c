/*
 * Binds a six-slot title layout to HorizontalTitleBinding3 without bound expressions. The public
 * constructor maps the view tree with viewIndexById. The private one passes slots 2, 3, 0, 5 and 1
 * in the order the base constructor expects, clears the root's tag and schedules a rebind. After
 * that, executeBindings only clears dirtyFlags, and setVariable accepts and ignores any variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.HorizontalTitleContentView;

public final class HorizontalTitleBinding4 extends HorizontalTitleBinding3 {
  /**
   * Five ids map to slots 1 to 5; slot 0 is the root.
   */
  public static final SparseIntArray viewIndexById = new SparseIntArray();

  public long dirtyFlags = 0L;

  static {
    viewIndexById.put(2131364312, 1);
    viewIndexById.put(2131362271, 2);
    viewIndexById.put(2131362321, 3);
    viewIndexById.put(2131363991, 4);
    viewIndexById.put(2131364001, 5);
  }

  public HorizontalTitleBinding4(View root) {
    this(null, root, mapBindings(null, root, 6, null, viewIndexById));
  }

  private HorizontalTitleBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in slot 0 goes in as titleLayout, so that argument and the root view are the same
    // object, and slot 1 goes in as the HorizontalTitleContentView. A view of another type in any
    // passed slot makes its cast throw ClassCastException.
    this(bindingComponent, root, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[5], (HorizontalTitleContentView) bindings[1]);
    this.dirtyFlags = -1L;
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public HorizontalTitleBinding4(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View view, @NonNull final ConstraintLayout rootLayout,
      @NonNull final ConstraintLayout containerPreLayout, @NonNull final ConstraintLayout titleLayout,
      @NonNull final TextView title, @NonNull final HorizontalTitleContentView contentView) {
    super(bindingComponent, view, rootLayout, containerPreLayout, titleLayout, title, contentView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Replaces any bits, including the -1L set during construction, with 0x1.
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
