/*
 * Concrete binding for a layout with an icon and a top text: the root ConstraintLayout is at slot
 * 0, the icon at slot 1 and the text at slot 2. There are no variables, so executeBindings only
 * clears the dirty bit that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageLabelBinding extends BaseImageLabelBinding {

  // view id -> index in the bindings array
  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.image_icon, 1);
    viewIdMap.put(R.id.top_text_view, 2);
  }
  public long mDirtyFlags;
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  public ImageLabelBinding(View root) {
    // Three slots: the root plus the two mapped ids. The root passed in must already be inflated.
    this(null, root, mapBindings(null, root, 3, null, viewIdMap));
  }

  private ImageLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]);
    // Replaced by 0x1 when invalidateAll runs at the end of this constructor.
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding on the root view after the root layout's own tag was cleared.
    setRootTag(root);
    invalidateAll();
  }

  public ImageLabelBinding(final DataBindingComponent bindingComponent, final View rootView,
                           final ImageView imageView, final TextView topTextView) {
    super(bindingComponent, rootView, imageView, topTextView);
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
}
