/*
 * Concrete binding for a toggle header with a list. It maps seven ids into slots 1 to 7, takes the
 * root RelativeLayout from slot 0, and passes seven views, root included, up in the parent's
 * parameter order. Nothing is data bound, so invalidateAll sets bit 0x2 and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.R;

public final class ToggleListBinding extends BaseToggleListBinding {

  // view id -> index in the bindings array
  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.toggle_layout, 1);
    viewIdMap.put(R.id.spacer, 2);
    viewIdMap.put(R.id.toggle_button, 3);
    viewIdMap.put(R.id.icon_view, 4);
    viewIdMap.put(R.id.top_text_view, 5);
    viewIdMap.put(R.id.toggle_title_text_view, 6);
    viewIdMap.put(R.id.list, 7);
  }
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

  public ToggleListBinding(View root) {
    // Eight slots: the root plus indices 1 to 7 from viewIdMap.
    this(null, root, mapBindings(null, root, 8, null, viewIdMap));
  }

  private ToggleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot to argument: 4 (icon_view) becomes the content LinearLayout, 2 (spacer) the ImageView,
    // 7 the list, the root 0 the header layout, 3 the Switch, 6 the title and 5 the subtitle. The
    // view classes at those ids must match these casts.
    this(bindingComponent, root, (LinearLayout) bindings[4], (ImageView) bindings[2], (RecyclerView) bindings[7], (RelativeLayout) bindings[0], (Switch) bindings[3], (TextView) bindings[6], (TextView) bindings[5]);
    this.mDirtyFlags = -1L;
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ToggleListBinding(final DataBindingComponent bindingComponent, final View rootView,
                           final LinearLayout layout, final ImageView imageView,
                           final RecyclerView listRecyclerView, final RelativeLayout relativeLayout,
                           final Switch aSwitch, final TextView middleTextView,
                           final TextView textView) {
    super(bindingComponent, rootView, layout, imageView, listRecyclerView, relativeLayout, aSwitch,
          middleTextView, textView);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any non-zero bit makes hasPendingBindings true until executeBindings zeroes the flags.
        mDirtyFlags = 0x2L;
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
    // Accepts any id and keeps nothing, since the layout has no variables.
    return true;
  }
}
