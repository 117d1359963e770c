/*
 * Binds a link card layout through one path. The views are mapped once into 7 slots, and slots 4,
 * 6 and 3 go to the superclass. The root tag is then cleared before the binding is stored on the
 * root and a rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.LinkTextView;

public final class LinkCardBinding extends ArticleLinkBinding {

  public static final android.util.SparseIntArray sViewsWithIds;

  /**
   * Field initializers run after the superclass constructor and before the constructor body, so
   * the invalidateAll call in the body leaves the value at 1.
   */
  public long mDirtyFlags = -1L;

  public LinkCardBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
  }

  // Receives the views mapped once by P so that the layout is walked a single time.
  private LinkCardBinding(View view, Object[] bindings) {
    // Slots 1, 2 and 5 are mapped by sViewsWithIds but not passed on.
    super(null, view, (ImageView) bindings[4], (LinkTextView) bindings[6], (TextView) bindings[3]);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362024, 1);
    sparseIntArray.put(2131362330, 2);
    sparseIntArray.put(2131363930, 3);
    sparseIntArray.put(2131362806, 4);
    sparseIntArray.put(2131363519, 5);
    sparseIntArray.put(2131363868, 6);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable id is reported as handled, though nothing is stored.
    return true;
  }
}
