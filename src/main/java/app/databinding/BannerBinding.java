/*
 * Concrete binding for a recent-play layout. It maps view ids to slots, pulls out the recycler
 * view and schedules a first binding pass. It binds no data: executeBindings only clears the dirty
 * bits, and the variable and field-change hooks do nothing beyond returning a value. inflate() is
 * the entry point that builds the views from the layout and returns this binding.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class BannerBinding extends BindingBase {
    // Views the kr screens read under these names.
    public androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, and the
   * recycler view lands in slot 5.
   */
  public static final SparseIntArray VIEW_ID_INDEXES = new SparseIntArray();

  static {
    VIEW_ID_INDEXES.put(2131362075, 1);
    VIEW_ID_INDEXES.put(2131362390, 2);
    VIEW_ID_INDEXES.put(2131364161, 3);
    VIEW_ID_INDEXES.put(2131363474, 4);
    VIEW_ID_INDEXES.put(kr.co.quasanex.youngkangapp.R.id.recycler_view, 5);
  }

  public long dirtyFlags;

  public BannerBinding(View root) {
    // Six slots, indexes 0 to 5: the root plus one slot for each entry of the id table.
    this(null, root, mapBindings(null, root, 6, null, VIEW_ID_INDEXES));
  }

  private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(root, 0, bindingComponent);
    // All bits are set first; invalidateAll() at the end narrows this to bit 0 and requests the
    // first pass.
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[5];
    // Tags the root view with this binding, so the binding can be found again from the view.
    setRootTag(root);
    invalidateAll();
  }

  public BannerBinding(View rootLevel, int bindingDeclarationCount,
      Object lifecycleOwner) {
    super(rootLevel, bindingDeclarationCount, lifecycleOwner);
  }

  @Override public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override public final void invalidateAll() {
    // Sets bit 0, then calls requestRebind().
    synchronized (this) {
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the recent-play layout under the given parent; attachToRoot decides whether the
        // root is added to it right away.
        return inflateInternal(inflater, R.layout.view_main_recent_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
