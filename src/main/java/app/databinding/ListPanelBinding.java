/*
 * Binds a list panel made of a container, a RecyclerView and two text views. The public
 * constructor maps 6 slots, and the private one passes four of them to ListSectionBinding2. It
 * then clears the root tag, stores the binding on the root and schedules a first rebind.
 * executeBindings only clears the dirty flag because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListPanelBinding extends ListSectionBinding2 {

  public static final android.util.SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public ListPanelBinding(View root) {
    this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private ListPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is mapped but not passed on; the first TextView is slot 5 and the second is slot 4,
    // so titleView and subtitleView receive them in that order.
    this(bindingComponent, root, (LinearLayout) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ListPanelBinding(DataBindingComponent component, View view, LinearLayout linearLayout,
      RecyclerView recyclerView, TextView textView, TextView textView2) {
    super(component, view, linearLayout, recyclerView, textView, textView2);
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131363153, 1);
    sparseIntArray.put(2131363991, 2);
    sparseIntArray.put(2131363474, 3);
    sparseIntArray.put(2131363908, 4);
    sparseIntArray.put(2131363887, 5);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is accepted without being stored.
    return true;
  }
}
