/*
 * Binds a cell whose single listed view is a WelaaaReview, which is mapped into slot 1 and passed
 * to ReviewBinding2. The private constructor also writes that same view into the review and
 * welaaaReview fields, so those fields and the base argument all refer to one view. bind and
 * inflate both use R.layout.cell_review with the default component. No variables exist, so binding
 * only clears the dirty flag.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview;
import android.widget.FrameLayout;

public final class ReviewBinding3 extends ReviewBinding2 {
  // Views the kr detail screens read (beside the base) under these names (detail-bindfields.py).
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    final SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131364363, 1);
  }

  public ReviewBinding3(View root) {
    // Two slots: the root at 0 and the review view at 1.
    this(null, root, mapBindings(null, root, 2, null, sViewsWithIds));
  }

  private ReviewBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (WelaaaReview) bindings[1]);
    this.mDirtyFlags = -1L;
    ((FrameLayout) bindings[0]).setTag(null);
    // Both fields are assigned from slot 1, the same view the base constructor received.
    this.review = (kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview) bindings[1];
    this.welaaaReview = (kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public ReviewBinding3(final DataBindingComponent bindingComponent, final View root, final WelaaaReview review) {
    super(bindingComponent, root, review);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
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
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind() runs after the flag is set and outside the lock.
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    /**
     * Attaches a binding to a view that has already been inflated; the cast fails if that view's
     * layout binds to a different class.
     */
    public static ReviewBinding3 bind(View view) {
        return (ReviewBinding3) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_review);
    }

    /**
     * Inflates R.layout.cell_review into the given parent, attaching only when attachToRoot is
     * true.
     */
    public static ReviewBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_review, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
