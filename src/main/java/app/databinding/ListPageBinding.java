/*
 * Wraps an inflated page made of a container, a list and two texts; it has no bound expressions,
 * so a binding pass only clears the dirty flag. The constructor unpacks mapBindings slots into the
 * superclass's views, and inflate creates it from fragment_offline without attaching it to a
 * parent.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListPageBinding extends LinearListBinding {
  /**
   * Maps the five views found by id to slots 1 to 5; slot 0 is the root.
   */
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(2131363153, 1);
    viewIdMap.put(R.id.text_title, 2);
    viewIdMap.put(R.id.pages_list, 3);
    viewIdMap.put(R.id.text_end, 4);
    viewIdMap.put(R.id.text_page, 5);
  }
  
  public ListPageBinding(View root) {
    this(null, root, mapBindings(null, root, 6, null, viewIdMap));
  }

  private ListPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 3, 5 and 4 become the container, list and two texts; slot 2 is found but is not
    // passed on.
    this(bindingComponent, root, (LinearLayout) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ListPageBinding(DataBindingComponent bindingComponent, View root, LinearLayout container, RecyclerView list, TextView titleText, TextView pageText) {
    super(bindingComponent, root, container, list, titleText, pageText);
  }
  
  @Override
  public final void executeBindings() {
    // With nothing to bind, the pass only resets the flag so that hasPendingBindings turns false.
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

    public static ListPageBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_offline, null, false, DataBindingUtil.getDefaultComponent());
    }
}
