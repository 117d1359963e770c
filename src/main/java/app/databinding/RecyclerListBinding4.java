package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Wraps an inflated list with two text views and no bound expressions, so a binding pass only
 * clears the dirty flag. The constructor unpacks mapBindings slots into the superclass, and
 * inflate builds it from layout_search_history.
 */
public final class RecyclerListBinding4 extends RecyclerTextBinding {
  /**
   * Maps the four views found by id to slots 1 to 4; slot 0 is the root.
   */
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(2131362330, 1);
    viewIdMap.put(R.id.title_text, 2);
    viewIdMap.put(R.id.text_idx, 3);
    viewIdMap.put(R.id.divider, 4);
  }
  
  public RecyclerListBinding4(View root) {
    this(null, root, mapBindings(null, root, 5, null, viewIdMap));
  }

  private RecyclerListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is passed as the list and slots 2 and 4 as the two texts; slot 1 is found but is not
    // passed on.
    this(bindingComponent, root, (RecyclerView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 1 and requests a rebind, which only clears it again.
    invalidateAll();
  }

  public RecyclerListBinding4(DataBindingComponent bindingComponent, View root, RecyclerView list, TextView firstText, TextView secondText) {
    super(bindingComponent, root, list, firstText, secondText);
  }
  
  @Override
  public final void executeBindings() {
    // There are no expressions, so clearing the flag is the whole pass.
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

    public static RecyclerListBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_search_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
