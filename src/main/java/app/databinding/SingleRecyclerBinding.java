/*
 * Wraps one inflated layout that contains a single RecyclerView and no bound expressions, so a
 * binding pass only clears the dirty flag. inflate builds it from view_main_category_age.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleRecyclerBinding extends RecyclerListBinding3 {
  /**
   * Maps the list's id to slot 1; slot 0 is the root.
   */
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(2131363476, 1);
  }
  
  public SingleRecyclerBinding(View root) {
    // Two slots hold the root and the list.
    this(null, root, mapBindings(null, root, 2, null, viewIdMap));
  }

  private SingleRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the only view passed to the superclass.
    this(bindingComponent, root, (RecyclerView) bindings[1]);
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // invalidateAll replaces the -1 with 1 and requests a rebind, which only clears the flag.
    invalidateAll();
  }

  public SingleRecyclerBinding(DataBindingComponent bindingComponent, View root, RecyclerView list) {
    super(bindingComponent, root, list);
  }
  
  @Override
  public final void executeBindings() {
    // There are no expressions, so the pass only resets the flag.
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int fieldId, Object object, int changeId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id without storing the value.
    return true;
  }

    public static SingleRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_main_category_age, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
