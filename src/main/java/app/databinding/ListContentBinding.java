/*
 * Concrete binding for the total banner fragment layout: it maps a header layout and a list, and
 * passes only the list to the superclass. No variables are bound, so the dirty flags only show
 * whether invalidateAll has run since the last executeBindings.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListContentBinding extends RecyclerListBinding7 {

  // view id -> index in the bindings array
  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.header_layout, 1);
    // The list's slot, 2, is the one the constructor passes to the superclass.
    viewIdMap.put(R.id.list, 2);
  }
  public long mDirtyFlags;
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reached after the monitor is released, and only when the flags read zero.
    return false;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  public ListContentBinding(View root) {
    this(null, root, mapBindings(null, root, 3, null, viewIdMap));
  }

  private ListContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast needs the view at the list id to be a RecyclerView or a subclass of it.
    this(bindingComponent, root, (RecyclerView) bindings[2]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ListContentBinding(final DataBindingComponent bindingComponent, final View root, final RecyclerView list) {
    super(bindingComponent, root, list);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    public static ListContentBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached until the caller adds it to a
        // container.
        return inflateInternal(inflater, R.layout.fragment_total_banner, null, false, DataBindingUtil.getDefaultComponent());
    }
}
