/*
 * Binding for a thirteen-slot layout rooted at a ConstraintLayout, built on BindingBase and
 * carrying no bound expressions. The public constructor maps the view tree into slots 0 to 12
 * through viewIndexById. The private one forwards the root with zero local fields, clears the
 * root's tag and schedules a rebind. executeBindings only resets dirtyFlags, and setVariable
 * accepts and drops any variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class EpubSettingsBinding2 extends BindingBase {
  /**
   * Id-to-slot table that mapBindings reads. Its indices run 1 to 12, which fits the array size of
   * 13 passed in the public constructor.
   */
  public static final SparseIntArray viewIndexById = new SparseIntArray();

  public long dirtyFlags = 0L;

  static {
    viewIndexById.put(2131362075, 1);
    viewIndexById.put(2131362390, 2);
    viewIndexById.put(2131362405, 3);
    viewIndexById.put(2131362908, 4);
    viewIndexById.put(2131364265, 5);
    viewIndexById.put(2131362961, 6);
    viewIndexById.put(2131362303, 7);
    viewIndexById.put(2131363474, 8);
    viewIndexById.put(2131363458, 9);
    viewIndexById.put(2131362357, 10);
    viewIndexById.put(2131362853, 11);
    viewIndexById.put(2131363991, 12);
  }

  public EpubSettingsBinding2(View root) {
    this(null, root, mapBindings(null, root, 13, null, viewIndexById));
  }

  private EpubSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order differs from the sibling bindings: root first, then the local field count,
    // then the component.
    this(root, 0, bindingComponent);
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public EpubSettingsBinding2(@NonNull final View view, final int localFieldCount,
      @Nullable final Object bindingComponent) {
    super(view, localFieldCount, bindingComponent);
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
