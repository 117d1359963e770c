/*
 * Binds an app bar list layout that has no layout variables to typed view fields. The public
 * constructor maps the view tree into a 14-slot array and hands the superclass its views by slot.
 * It then fills the three extra fields from slots 11 to 13. invalidateAll and executeBindings only
 * set and clear a dirty bit, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import kr.co.quasanex.youngkangapp.R;

public final class AppBarListBinding extends AppBarBinding2 {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.TextView orderChapter;
  public android.widget.TextView orderNewer;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutEmpty;

  // view id -> index in the bindings array
  public static final SparseIntArray viewIdMap;
  static {
    // Slot numbers start at 1 because slot 0 of the bindings array holds the root layout. Each
    // index put here must stay below the array size passed to mapBindings.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.app_bar, 1);
    viewIdMap.put(R.id.title_layout, 2);
    viewIdMap.put(R.id.title_sub_text_view, 3);
    viewIdMap.put(R.id.header_container, 4);
    viewIdMap.put(R.id.title_text_view, 5);
    viewIdMap.put(R.id.list, 6);
    viewIdMap.put(R.id.banner, 7);
    viewIdMap.put(R.id.collapsing_toolbar, 8);
    viewIdMap.put(R.id.image_view_cover, 9);
    viewIdMap.put(R.id.image_view_mask, 10);
  }
  /**
   * Non-zero while a rebind is pending. The binding methods read and clear it under this object's
   * monitor.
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

  public AppBarListBinding(View root) {
    // The 14 slots cover indices 0 to 13, and 13 is the largest index in viewIdMap. A slot whose
    // id is absent from the inflated tree stays null.
    this(null, root, mapBindings(null, root, 14, null, viewIdMap));
  }

  private AppBarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order is not slot order: slot 7 goes in as the ConstraintLayout and slot 4 as the
    // plain View. The layout's view classes at those ids must match these casts.
    this(bindingComponent, root, (AppBarLayout) bindings[1], (ConstraintLayout) bindings[7], (RecyclerView) bindings[6], (TextView) bindings[5], (TextView) bindings[3], (View) bindings[4]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // These three slots come only from the second static block; without its entries the fields
    // stay null.
    this.orderChapter = (android.widget.TextView) bindings[11];
    this.orderNewer = (android.widget.TextView) bindings[12];
    this.constraintLayoutEmpty = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
    // Stores this binding on the root view so a later binding lookup on that root returns it.
    setRootTag(root);
    invalidateAll();
  }

  public AppBarListBinding(final DataBindingComponent bindingComponent, final View rootView,
                           final AppBarLayout appBarLayout, final ConstraintLayout layout,
                           final RecyclerView list, final TextView middleTextView,
                           final TextView textView, final View imageViewMask) {
    super(bindingComponent, rootView, appBarLayout, layout, list, middleTextView, textView,
          imageViewMask);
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
  static {
    // Static blocks run in source order, so this block must stay after the one that creates
    // viewIdMap, or put would be called on a null map.
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.order_chapter, 11);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.order_newer, 12);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_empty, 13);
  }
}
