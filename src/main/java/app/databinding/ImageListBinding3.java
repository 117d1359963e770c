/*
 * Binding for the category bottom sheet layout. The constructor maps the tree into a four-slot
 * array, passes the image view at slot 2 and the RecyclerView at slot 3 to the base, clears the
 * root's tag and schedules a first pass. There are no binding expressions, so a pass only clears
 * the dirty flag, and hasPendingBindings reports true from construction until that pass runs.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageListBinding3 extends RecyclerBaseBinding2 {

  // view id -> binding index
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362330, 1);
    sViewsWithIds.put(2131362788, 2);
    sViewsWithIds.put(2131363474, 3);
  }

  public long mDirtyFlags;

  public ImageListBinding3(View root) {
    this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private ImageListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (ImageView) bindings[2], (RecyclerView) bindings[3]);
    // This is set to -1 after the chained constructor returns and is then replaced by 0x1 in
    // invalidateAll; either non-zero value makes hasPendingBindings return true.
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ImageListBinding3(DataBindingComponent bindingComponent, View root, ImageView imageView,
      RecyclerView recyclerView) {
    super(bindingComponent, root, imageView, recyclerView);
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

    public static ImageListBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated root is added to the given parent; when it is
        // false, the parent only supplies layout parameters.
        return inflateInternal(inflater, R.layout.bottom_sheet_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
