/*
 * Wraps the views of one inflated layout in fields that code can read directly. The public
 * constructor has ViewDataBinding.mapBindings fill a twelve-slot array, placing each view id
 * listed in the static table at its slot. The private constructor then hands those slots to the
 * AppBarListBinding2 constructor and copies six of them into public fields. The layout has no
 * variables and no observed fields, so mDirtyFlags only records whether invalidateAll has run
 * since the last executeBindings, which clears it without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarCoordinatorBinding extends AppBarListBinding2 {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public com.google.android.material.appbar.AppBarLayout appBarLayout;
  public android.widget.TextView saveCountButton;
  public android.widget.TextView otherSortButton;
  public android.widget.ImageView imageViewTotalTts;
  public com.airbnb.lottie.LottieAnimationView lottieTotalTts;
  public androidx.constraintlayout.widget.ConstraintLayout view;
  /**
   * Maps view id to slot index; the eleven keys take slots 1 to 11, and slot 0 is read as the root
   * ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    final SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131363250, 1);
    ids.put(2131362806, 2);
    ids.put(2131362441, 3);
    ids.put(2131361891, 4);
    ids.put(2131364241, 5);
    ids.put(2131364122, 6);
    ids.put(2131364296, 7);
    ids.put(2131364126, 8);
    ids.put(2131362945, 9);
    ids.put(2131363277, 10);
    ids.put(2131363474, 11);
  }

  public AppBarCoordinatorBinding(View root) {
    // The count 12 must stay one past the highest table slot (11), or a read of bindings[11] would
    // fall outside the array.
    this(root, ViewDataBinding.mapBindings(null, root, 12, null, sViewsWithIds));
  }

  // The views are mapped once and handed to the super constructor.
  private AppBarCoordinatorBinding(View root, Object[] bindings) {
    // Each cast must match the view type actually found at that slot; a mismatch throws
    // ClassCastException while the binding is being built.
    super(null, root, ((AppBarLayout) bindings[4]), ((ImageView) bindings[2]), ((ImageView) bindings[9]), ((LinearLayout) bindings[1]), ((LottieAnimationView) bindings[10]), ((RecyclerView) bindings[11]), ((TextView) bindings[6]), ((TextView) bindings[8]), ((View) bindings[7]));
    // Set to all bits first and then narrowed to 0x1 by invalidateAll below, so a new binding
    // always starts with a rebind pending.
    mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[4];
    this.saveCountButton = (android.widget.TextView) bindings[6];
    this.otherSortButton = (android.widget.TextView) bindings[8];
    this.imageViewTotalTts = (android.widget.ImageView) bindings[9];
    this.lottieTotalTts = (com.airbnb.lottie.LottieAnimationView) bindings[10];
    this.view = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    setRootTag(root);
    invalidateAll();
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
    // No field is observed, so every id falls to the default and reports no change.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id without storing the value, so callers get true even for ids this
    // layout lacks.
    return true;
  }
}
