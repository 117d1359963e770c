/*
 * Binds a review header layout. The public constructor maps 10 view slots by id. The private one
 * passes slots 1 to 5 to the superclass and stores slots 6 to 9 in the extra public fields, then
 * ties the binding to the root and schedules a rebind. A sort value can be kept through
 * setSortType, which also requests a rebind, while executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CoverLayoutBinding extends CoverInfoBinding {
    // Views the kr screens read under these names.
    public android.widget.LinearLayout linearLayoutOrderTab;
    public android.widget.TextView textTotalCount;
    public android.widget.TextView buttonNewer;
    public android.widget.TextView buttonOlder;

  public static final android.util.SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public CoverLayoutBinding(View root) {
    // Ten slots: 0 for the root and 1 to 9 for the entries in sViewsWithIds.
    this(null, root, mapBindings(null, root, 10, null, sViewsWithIds));
  }

  private CoverLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: the cover view is slot 5,
    // and the text views are slots 3, 1, 4 and 2.
    this(bindingComponent, root, (ContentsCoverWidthFixView) bindings[5], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // These fields are not final because a constructor that delegates through this(...) may not
    // assign final fields, so they are set after the delegated call returns.
    this.linearLayoutOrderTab = (android.widget.LinearLayout) bindings[6];
    this.textTotalCount = (android.widget.TextView) bindings[7];
    this.buttonNewer = (android.widget.TextView) bindings[8];
    this.buttonOlder = (android.widget.TextView) bindings[9];
    setRootTag(root);
    invalidateAll();
  }

  public CoverLayoutBinding(DataBindingComponent component, View view, ContentsCoverWidthFixView coverView,
      TextView textView, TextView textView2, TextView textView3, TextView textView4) {
    super(component, view, coverView, textView, textView2, textView3, textView4);
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131363846, 1);
    sparseIntArray.put(2131364161, 2);
    sparseIntArray.put(2131363773, 3);
    sparseIntArray.put(2131364048, 4);
    sparseIntArray.put(2131363014, 5);
    // Slots 6 to 9 are keyed by named resource ids, and the constructor copies those slots into
    // the four extra fields.
    sparseIntArray.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_order_tab, 6);
    sparseIntArray.put(kr.co.quasanex.youngkangapp.R.id.text_total_count, 7);
    sparseIntArray.put(kr.co.quasanex.youngkangapp.R.id.button_newer, 8);
    sparseIntArray.put(kr.co.quasanex.youngkangapp.R.id.button_older, 9);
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
    return true;
  }

    public static CoverLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_review_header_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    private Object mSortType;

    public Object getSortType() {
        return mSortType;
    }

    /**
     * Each call schedules a rebind, even when the same value is set again.
     */
    public void setSortType(Object sortType) {
        this.mSortType = sortType;
        requestRebind();
    }
}
