/*
 * Binds a card layout and four further views. The first static block fills slots 1 to 6 from
 * numeric view ids, and a second static block adds R.id entries for slots 7 to 10. Both blocks run
 * in order at class initialisation, before any constructor can read the table. The root
 * constructor maps eleven slots, sends four of them to CardListBinding3 and copies four more into
 * public fields. Binding work is limited to the dirty flag.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardRecyclerBinding2 extends CardListBinding3 {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.widget.ImageView btnPrivaDexHelp;
  public android.widget.ImageView btnBack;
  public android.widget.ImageView btnShare;
  public androidx.recyclerview.widget.RecyclerView rvPrivaDex;
  /**
   * Shared by every instance and written by both static blocks; it holds ten entries by the time a
   * constructor reads it.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    final SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131362330, 1);
    ids.put(2131362806, 2);
    ids.put(2131363169, 3);
    ids.put(2131363930, 4);
    ids.put(2131362079, 5);
    ids.put(2131363474, 6);
  }

  public CardRecyclerBinding2(View root) {
    // Eleven slots cover the root at 0 and table slots 1 to 10; a smaller count would put the
    // reads of slots 7 to 10 past the array's end.
    this(null, root, mapBindings(null, root, 11, null, sViewsWithIds));
  }

  private CardRecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (CardView) bindings[5], (ImageView) bindings[2], (LinearLayout) bindings[3], (RecyclerView) bindings[6]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // These four slots come from the second static block's entries; without those entries they
    // would stay null.
    this.btnPrivaDexHelp = (android.widget.ImageView) bindings[7];
    this.btnBack = (android.widget.ImageView) bindings[8];
    this.btnShare = (android.widget.ImageView) bindings[9];
    this.rvPrivaDex = (androidx.recyclerview.widget.RecyclerView) bindings[10];
    setRootTag(root);
    invalidateAll();
  }

  public CardRecyclerBinding2(final DataBindingComponent bindingComponent, final View root,
      final CardView cardView, final ImageView icon, final LinearLayout container,
      final RecyclerView recyclerView) {
    super(bindingComponent, root, cardView, icon, container, recyclerView);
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
     * Inflates R.layout.bottom_sheet_reading_record into the given parent, attaching the root only
     * when attachToRoot is true.
     */
    public static CardRecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.bottom_sheet_reading_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  static {
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btn_priva_dex_help, 7);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btn_back, 8);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btn_share, 9);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.rv_priva_dex, 10);
  }
}
