/*
 * Concrete binding for a layout with two buttons. The public constructor maps the view tree into a
 * five-slot array, hands the two tagged buttons and the root to the base, and then schedules a
 * first binding pass. That pass is the only one that does work: it gives both buttons a
 * pressed-alpha effect. The dirty flags are the only state that invalidateAll, hasPendingBindings
 * and executeBindings share, and they are read and written under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import android.widget.FrameLayout;

public final class ButtonPairBinding2 extends ButtonBarBinding2 {

  // view id -> binding index
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363148, 3);
    sViewsWithIds.put(2131363013, 4);
  }

  public long mDirtyFlags;

  public ButtonPairBinding2(View root) {
    // Slots 1 and 2 are not in the id map, so mapBindings fills them from the views' binding tags;
    // slot 0 is the root.
    this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private ButtonPairBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (Button) bindings[1], (Button) bindings[2], (View) bindings[0]);
    this.mDirtyFlags = -1L;
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ButtonPairBinding2(DataBindingComponent bindingComponent, View root, Button leftButton,
      Button rightButton, View view) {
    super(bindingComponent, root, leftButton, rightButton, view);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x2 is tested here, and invalidateAll is the only code in this class that sets it,
    // so the alpha is applied once for each invalidateAll call.
    if ((dirtyFlags & 0x2L) != 0) {
      BindingUtils.setPressedAlpha(this.leftButton, true);
      BindingUtils.setPressedAlpha(this.rightButton, true);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
