/*
 * Concrete binding for the kids curation cell, built on a cover height text binding. It maps the
 * view tree into twelve slots and hands the superclass the cover view and three texts. It then
 * fills seven extra public fields for headline, background and list views from slots 5 to 11.
 * Nothing is data bound: invalidateAll sets one dirty bit and executeBindings only clears it.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CoverHeightBinding2 extends CoverHeightTextBinding {
    // Views the kr screens read under these names.
    public android.widget.ImageView imageView;
    // Views the kr screens read under these names.
    public android.widget.TextView titleText;
    public android.view.View timeCurationBackground;
    public android.view.View headlineLayout;
    public androidx.recyclerview.widget.RecyclerView contentsRecycler;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutHeadline;

  // view id -> index in the bindings array
  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    // The constructor casts slot 1 to ContentsCoverHeightFixView, so the layout must declare that
    // class at this id.
    viewIdMap.put(R.id.image_view, 1);
    viewIdMap.put(R.id.middle_text_view, 2);
    viewIdMap.put(R.id.top_text_view, 3);
    viewIdMap.put(R.id.bottom_text_view, 4);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.title_text, 5);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.time_curation_background, 6);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.headline_layout, 7);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.contents_recycler, 8);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.recycler_view, 9);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_headline, 10);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.image_view_background, 11);
  }
  /**
   * One bit is enough here, because 0x1 only marks that a full rebind was requested.
   */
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

  public CoverHeightBinding2(View root) {
    // Twelve slots hold indices 0 to 11, where 11 is the largest index in viewIdMap.
    this(null, root, mapBindings(null, root, 12, null, viewIdMap));
  }

  private CoverHeightBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The texts are passed as slot 4 (bottom_text_view), then slot 2 (middle) and slot 3 (top),
    // matching the parameters topTextView, textView and topTextView1 in that order.
    this(bindingComponent, root, (ContentsCoverHeightFixView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Slots 5 to 11 are filled only if their ids exist in the inflated tree. A missing id leaves
    // its field null, so callers must check before use.
    this.titleText = (android.widget.TextView) bindings[5];
    this.timeCurationBackground = (android.view.View) bindings[6];
    this.headlineLayout = (android.view.View) bindings[7];
    this.contentsRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[8];
    // contentsRecycler and recyclerView are two separate RecyclerViews, from slots 8 and 9.
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[9];
    this.constraintLayoutHeadline = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
    // imageView takes slot 11, the image_view_background id, and not slot 1, where the image_view
    // id maps.
    this.imageView = (android.widget.ImageView) bindings[11];
    setRootTag(root);
    invalidateAll();
  }

  public CoverHeightBinding2(final DataBindingComponent bindingComponent, final View rootView,
                             final ContentsCoverHeightFixView coverHeightFixView, final TextView topTextView,
                             final TextView textView, final TextView topTextView1) {
    super(bindingComponent, rootView, coverHeightFixView, topTextView, textView,
          topTextView1);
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
    // True for every id; there are no variables to store.
    return true;
  }

    public static CoverHeightBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Builds the kids curation cell through the default component and returns it typed as this
        // class.
        return inflateInternal(inflater, R.layout.cell_curation_kids, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
