/*
 * Binding for a badge layout built on BindingBase. The constructor maps a six-slot array but uses
 * only the root from it, then clears the root's tag and schedules a first pass. There are no
 * binding expressions, so each pass only clears the dirty flag, and hasPendingBindings is true
 * from construction until that pass runs.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class SimpleItemBinding2 extends BindingBase {

  // view id -> binding index
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The map is created in its declaration, which Java runs before this block, so the put calls
    // never see a null map.
    sViewsWithIds.put(2131362390, 1);
    sViewsWithIds.put(2131362877, 2);
    sViewsWithIds.put(2131362764, 3);
    sViewsWithIds.put(2131364161, 4);
    sViewsWithIds.put(2131363991, 5);
  }

  public long mDirtyFlags;

  public SimpleItemBinding2(View root) {
    this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private SimpleItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order here differs from the other bindings: the root comes first, then the
    // local field count, then the component.
    this(root, 0, bindingComponent);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public SimpleItemBinding2(View root, int localFieldCount, Object bindingComponent) {
    super(root, localFieldCount, bindingComponent);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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

    public static SimpleItemBinding2 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.view_badge_lorsavio, null, false, DataBindingUtil.getDefaultComponent());
    }
}
