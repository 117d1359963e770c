/*
 * Binds a content search cell. The view-only constructor maps eleven slots from the root and
 * passes slots 1 to 5 to the parent cover binding in the parent's argument order. It keeps slots 6
 * to 10 in its own public fields. As in the other bindings without variables, mDirtyFlags only
 * moves between 1 after invalidateAll() and 0 after executeBindings(), and setVariable() stores
 * nothing.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ContentsCoverBinding3 extends CoverItemBinding3 {
    // Variables the kr screens set on this binding.
    public kr.co.quasanex.youngkangapp.connection.request.category.model.Category category;
    // Views the kr screens read under these names.
    public android.widget.ImageView imageViewBackground;
    public androidx.cardview.widget.CardView viewCard;
    public android.view.View viewBackground;
    public android.widget.TextView textViewTitle;
    public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBackground;
  // View ids mapped to their binding indices.
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363014, 1);
    sViewsWithIds.put(2131364059, 2);
    sViewsWithIds.put(2131364062, 3);
    sViewsWithIds.put(2131363846, 4);
    sViewsWithIds.put(2131364161, 5);
    // Slots 6 to 10 are keyed by named R.id constants rather than raw ids. If no view with one of
    // these ids exists under the root, mapBindings leaves that slot null, and the matching field
    // below is null too.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_background, 6);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_card, 7);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_background, 8);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_title, 9);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_background, 10);
  }

  public ContentsCoverBinding3(View root) {
    // The array size must be one more than the largest index in sViewsWithIds (10 here), because
    // each index is a position in this array.
    this(null, root, mapBindings(null, root, 11, null, sViewsWithIds));
  }

  private ContentsCoverBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes category, desc, from and title in that order. So slot 4 comes before slots
    // 2 and 3: the argument order follows the parent's signature, not the map order.
    this(bindingComponent, root, (ContentsCoverWidthFixView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // These extra fields are assigned only after the chained constructor returns, so the parent
    // constructor never sees them set.
    this.imageViewBackground = (android.widget.ImageView) bindings[6];
    this.viewCard = (androidx.cardview.widget.CardView) bindings[7];
    this.viewBackground = (android.view.View) bindings[8];
    this.textViewTitle = (android.widget.TextView) bindings[9];
    this.constraintLayoutBackground = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
    setRootTag(root);
    invalidateAll();
  }

  public ContentsCoverBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root,
      ContentsCoverWidthFixView contentsCover, TextView contentsCategory, TextView contentsDesc,
      TextView contentsFrom, TextView contentsTitle) {
    super(bindingComponent, root, contentsCover, contentsCategory, contentsDesc, contentsFrom, contentsTitle);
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
      // Bit 1 requests a full rebind; with no variables executeBindings() just clears it.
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
    // Resetting the flags keeps hasPendingBindings() from reporting work that will never be done.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    /**
     * inflateInternal is generic, so the binding the library creates for
     * R.layout.cell_content_search is returned as ContentsCoverBinding3 with no check at this
     * point.
     */
    public static ContentsCoverBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_content_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
