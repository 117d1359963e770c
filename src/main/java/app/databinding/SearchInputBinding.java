package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Search bar binding with six id-mapped views and no bound variables.
 */
public final class SearchInputBinding extends SearchBarBinding {
  // View ids mapped to their binding indices.
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    // Index 1 shares its resource id with ContentsHeaderBinding's index 1; ids are per layout, so
    // this reuse is allowed.
    sViewsWithIds.put(2131362330, 1);
    sViewsWithIds.put(2131362759, 2);
    sViewsWithIds.put(2131364265, 3);
    sViewsWithIds.put(2131362517, 4);
    sViewsWithIds.put(2131362824, 5);
    sViewsWithIds.put(2131362920, 6);
  }

  public SearchInputBinding(View root) {
    this(null, root, mapBindings(null, root, 7, null, sViewsWithIds));
  }

  private SearchInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (EditText) bindings[4], (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[6], (View) bindings[3]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public SearchInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      EditText centerButton, ImageView cartList, ImageView noName, ImageView containerBoxButton,
      View contentsGooods) {
    super(bindingComponent, root, centerButton, cartList, noName, containerBoxButton, contentsGooods);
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
      // Bit 2 is this binding's rebind-all bit; executeBindings() clears it without touching any view.
      mDirtyFlags = 2;
    }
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
    // Clearing is required, or hasPendingBindings() keeps returning true after each pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
