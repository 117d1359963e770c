package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

/**
 * Card binding with a profile image, author name and banner, and no variables.
 */
public final class CardImageBinding4 extends ImageCardBinding {
  // View ids mapped to their binding indices.
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362723, 1);
    sViewsWithIds.put(2131364161, 2);
  }

  public CardImageBinding4(View root) {
    this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private CardImageBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Child indices here are not in declaration order: the root card is views[0] and the
    // image is views[1].
    // Argument order differs from the other cases, with view first and null last. Match this
    // constructor's own signature, not the pattern used elsewhere.
    this(root, (ImageView) bindings[1], (TextView) bindings[2], (CardView) bindings[0], bindingComponent);
    this.mDirtyFlags = -1L;
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Unlike its siblings, this constructor takes the root first and the component last, matching
   * the base's argument order.
   */
  public CardImageBinding4(View root, ImageView writerProfile, TextView authorName,
      CardView banner, androidx.databinding.DataBindingComponent bindingComponent) {
    super(root, writerProfile, authorName, banner, bindingComponent);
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
      // Bit 1 is the lone rebind-all flag, cleared by executeBindings().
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
    // No values to bind; clearing the flag is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    public static CardImageBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_category_hot_kids, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
