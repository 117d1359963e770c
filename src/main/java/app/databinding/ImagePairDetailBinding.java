package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding for the two-image pair layout; no variables are bound.
 */
public final class ImagePairDetailBinding extends ImagePairBinding2 {
  // View ids mapped to their binding indices.
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    // Indices 1 to 4 follow the order of the four views passed to the constructor.
    sViewsWithIds.put(2131362758, 1);
    sViewsWithIds.put(2131364006, 2);
    sViewsWithIds.put(2131362888, 3);
    sViewsWithIds.put(2131364048, 4);
  }

  public ImagePairDetailBinding(View root) {
    this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private ImagePairDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ImagePairDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      ImageView writerImage1, ImageView writerImage3, TextView writerImageName1,
      TextView writerTitle2) {
    super(bindingComponent, root, writerImage1, writerImage3, writerImageName1, writerTitle2);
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
      // Bit 1 is the full-rebind flag, cleared by executeBindings() without any view update.
      mDirtyFlags = 1;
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
    // Only resets the flags, so hasPendingBindings() goes back to reporting no pending work.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
