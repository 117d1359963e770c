package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for a header layout with fourteen tracked views; it has no variables, so the only dirty
 * bit is the one set by invalidateAll().
 */
public final class ContentsHeaderBinding extends ButtonBarBinding {
  // View ids mapped to their binding indices.
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a resource id to a slot in the bindings array; slot 0 is the root, so
    // indices start at 1 and must stay unique.
    sViewsWithIds.put(2131362330, 1);
    sViewsWithIds.put(2131364306, 2);
    sViewsWithIds.put(2131362312, 3);
    sViewsWithIds.put(2131363150, 4);
    sViewsWithIds.put(2131362003, 5);
    sViewsWithIds.put(2131361945, 6);
    sViewsWithIds.put(2131361965, 7);
    sViewsWithIds.put(2131362302, 8);
    sViewsWithIds.put(2131363477, 9);
    sViewsWithIds.put(2131363478, 10);
    sViewsWithIds.put(2131362319, 11);
    sViewsWithIds.put(2131362853, 12);
    sViewsWithIds.put(2131363890, 13);
    sViewsWithIds.put(2131363894, 14);
  }

  public ContentsHeaderBinding(View root) {
    this(null, root, mapBindings(null, root, 15, null, sViewsWithIds));
  }

  private ContentsHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Fifteen slots, indexes 0 to 14; the root at 0 is passed in and cleared through
    // rootLayout.
    this(bindingComponent, root, (Button) bindings[6], (Button) bindings[7], (Button) bindings[5], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[11], (LinearLayout) bindings[4], (RecyclerView) bindings[9], (RecyclerView) bindings[10], (TextView) bindings[13], (TextView) bindings[14], (HeaderView) bindings[2]);
    this.mDirtyFlags = -1L;
    // The root is cleared through the binding field, not by indexing views[0] as other cases
    // do.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ContentsHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button centerButton,
      Button cartList, Button noName,
      ConstraintLayout containerBoxButton, ConstraintLayout contentsHeader,
      ConstraintLayout containerBoxEmpty, LinearLayout div, RecyclerView bookList,
      RecyclerView contentsBookList, TextView contentsEmptyGuideTitle, TextView productsCount,
      HeaderView state) {
    super(bindingComponent, root, centerButton, cartList, noName, containerBoxButton, contentsHeader, containerBoxEmpty, div, bookList, contentsBookList, contentsEmptyGuideTitle, productsCount, state);
  }

  // Reports whether bindings are still pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Value 8 is the single "rebind all" bit for this binding; executeBindings() clears it without binding any
      // value.
      mDirtyFlags = 8;
    }
    // requestRebind() is called outside the lock so the rebind request never runs while this object is held.
    requestRebind();
  }

  // No observed fields to react to.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Runs the pending bindings.
  @Override
  public final void executeBindings() {
    // Nothing is bound here, so clearing the flags is all that keeps hasPendingBindings() from reporting pending
    // work forever.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
