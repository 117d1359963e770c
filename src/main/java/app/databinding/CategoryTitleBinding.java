/*
 * Binds one category title: the root view is the title TextView, and executeBindings copies
 * category.getTitle() into it whenever the dirty mask shares a bit with 0x5. setVariable accepts
 * nothing, so callers assign the category field directly and mark it dirty through setDirtyFlags
 * or invalidateAll.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.connection.request.category.model.Category;

public final class CategoryTitleBinding extends ViewDataBinding {

  public static final int defaultFlag = 0;

  public final TextView titleView;

  public Category category;

  public long mDirtyFlags;

  public CategoryTitleBinding(View root) {
    // One slot and no id table: slot 0 is the root, which is itself the TextView.
    this(null, root, mapBindings(null, root, 1, null, null));
  }

  private CategoryTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (TextView) bindings[0]);
    this.mDirtyFlags = -1L;
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public CategoryTitleBinding(DataBindingComponent component, View view, TextView textView) {
    super(component, view, 0);
    this.titleView = textView;
  }

  @Override
  public final void executeBindings() {
    // Reading and clearing the mask under the lock keeps any flag set during the update for the
    // next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Category category = this.category;
    String categoryTitle = null;
    // Example: invalidateAll leaves 0x4, and 0x4 & 0x5 = 0x4, so the title is read; a mask holding
    // only 0x2 skips it.
    if ((dirtyFlags & 0x5L) != 0) {

      // A null category leaves the text null, and that null is what reaches setText.
      if (category != null) {
        // read category.title
        categoryTitle = category.getTitle();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, categoryTitle);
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false tells the generic setter that no variable id is handled here.
    return false;
  }

    public static CategoryTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_category_middle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTextViewCategory() { return titleView; }
    public TextView getLayoutCategory() { return titleView; }

    // Names SearchHotConcatAdapter's hot category rows read these by.
    public TextView getNameText() { return titleView; }
    public long getDirtyFlags() { return mDirtyFlags; }
    /**
     * Stores the mask without scheduling a rebind; the next executeBindings reapplies the title
     * only if bit 0x1 or 0x4 is set.
     */
    public void setDirtyFlags(long dirtyFlags) { mDirtyFlags = dirtyFlags; }
    // CategoryMiddleFilterAdapter marks the selected row on this view; the title is the row's only view.
    public View getViewIndicator() { return titleView; }
}
