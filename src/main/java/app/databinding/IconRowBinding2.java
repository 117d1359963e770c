/*
 * Binding for the share-by-image cell layout. It maps the view tree into an eleven-slot array,
 * hands five image and view references to the base, and copies five more slots into public fields.
 * Two static blocks fill the id map: numeric ids for indices 1 to 5 and resource ids for 6 to 10.
 * Java runs the blocks in textual order when the class initializes, so both are done before any
 * constructor reads the map. Binding passes only clear the dirty flag.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconRowBinding2 extends ImageGridBinding2 {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.ImageView imageViewCam;
  public android.widget.ImageView imageViewIcon;
  public android.view.View viewDim;
  public android.widget.ImageView backgroundView;
  public android.view.View selectionBackgroundView;

  // view id -> binding index
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362761, 1);
    sViewsWithIds.put(2131364295, 2);
    sViewsWithIds.put(2131362777, 3);
    sViewsWithIds.put(2131362851, 4);
    sViewsWithIds.put(2131362786, 5);
  }

  public long mDirtyFlags;

  public IconRowBinding2(View root) {
    // The size 11 covers slot 0 for the root plus the ten indices in the map.
    this(null, root, mapBindings(null, root, 11, null, sViewsWithIds));
  }

  private IconRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[4], (View) bindings[2]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // mapBindings leaves a slot null when the layout has no view with that id, so these fields can
    // be null for a layout that lacks them.
    this.imageViewCam = (android.widget.ImageView) bindings[6];
    this.imageViewIcon = (android.widget.ImageView) bindings[7];
    this.viewDim = (android.view.View) bindings[8];
    this.backgroundView = (android.widget.ImageView) bindings[9];
    this.selectionBackgroundView = (android.view.View) bindings[10];
    setRootTag(root);
    invalidateAll();
  }

  public IconRowBinding2(DataBindingComponent bindingComponent, View root, ImageView imageView1,
      ImageView imageView2, ImageView imageView3, ImageView imageView4, View view) {
    super(bindingComponent, root, imageView1, imageView2, imageView3, imageView4, view);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    public static IconRowBinding2 bind(View view) {
        // Binds an existing view of the cell layout using the default component; the cast throws
        // ClassCastException if the binding built for that layout is of another class.
        return (IconRowBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_share_by_image_background);
    }

    public static IconRowBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_share_by_image_background, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  static {
    // This block runs after the first static block and adds the resource-id entries for slots 6 to
    // 10 to the same map.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_cam, 6);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_icon, 7);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_dim, 8);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.background_view, 9);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.selection_background_view, 10);
  }
}
