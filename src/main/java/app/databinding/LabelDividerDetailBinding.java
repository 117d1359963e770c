/*
 * Binds a player list title row with no variables. The view-only constructor maps four slots,
 * gives slot 2 to the parent as its text and slot 1 as its indicator, leaves slot 3 unused, and
 * stores this binding on the root. mDirtyFlags goes to 1 in invalidateAll() and back to 0 in
 * executeBindings(), which writes nothing to any view.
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
import android.widget.LinearLayout;

public final class LabelDividerDetailBinding extends LabelDividerBinding {
  // View ids mapped to their binding indices.
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364319, 1);
    sViewsWithIds.put(2131363673, 2);
    sViewsWithIds.put(2131363744, 3);
  }

  public LabelDividerDetailBinding(View root) {
    this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private LabelDividerDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is reversed from the map order because the parent takes the text view before the
    // indicator.
    this(bindingComponent, root, (TextView) bindings[2], (View) bindings[1]);
    this.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public LabelDividerDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      TextView deviderTv, View indicator) {
    super(bindingComponent, root, deviderTv, indicator);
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
      // Set under the object lock, so hasPendingBindings() on another thread sees either the old
      // or the new value of the long, never a torn one.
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
    // Clearing here is what makes hasPendingBindings() return false after a pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Stores nothing and reports every id as set.
    return true;
  }

    public static LabelDividerDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_player_list_audio_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
