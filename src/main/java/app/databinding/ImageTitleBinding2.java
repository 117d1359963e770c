/*
 * Binds a bottom sheet with an image and a text. The view-only constructor maps four slots and
 * passes slots 2 and 3 to the parent as its image and title. It then stores the same two views
 * again in closeButton and contentText. Slot 1 is mapped but handed to no field. There are no
 * variables, so a binding pass only clears mDirtyFlags.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ImageTitleBinding2 extends ImageTitleBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.ImageView closeButton;
  public android.widget.TextView contentText;
  // View ids mapped to their binding indices.
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363960, 1);
    sViewsWithIds.put(2131362806, 2);
    sViewsWithIds.put(2131363841, 3);
  }

  public ImageTitleBinding2(View root) {
    // Four slots: index 0 for the root plus the three indices put in sViewsWithIds.
    this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private ImageTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[3]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // closeButton and the parent's image field refer to the same ImageView, and contentText and
    // the title field refer to the same TextView, so either name reaches the view.
    this.closeButton = (android.widget.ImageView) bindings[2];
    this.contentText = (android.widget.TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  public ImageTitleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      ImageView contentsImage, TextView contentsTitle) {
    super(bindingComponent, root, contentsImage, contentsTitle);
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
      // Any nonzero value makes hasPendingBindings() report pending work until executeBindings() runs.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    public static ImageTitleBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the binding created for R.layout.bottom_sheet_highlight_more_text, passing the
        // caller's parent and attach flag through unchanged.
        return inflateInternal(inflater, R.layout.bottom_sheet_highlight_more_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
