/*
 * Concrete binding for the usage bar layout. The base panels and labels come from slots 0 to 3,
 * and four bar and count views come from slots 4 to 7. The root LinearLayout itself is the left
 * panel argument. No variables are bound, so the dirty flags only record whether invalidateAll
 * ran.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;

public final class DualLabelBinding extends BaseDualLabelBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.view.View viewBar;
  public android.widget.TextView textViewPercent;
  public android.widget.LinearLayout layoutBar;
  public android.widget.TextView textViewNum;

  // view id -> index in the bindings array
  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    // Slot 1 (left_panel) reaches the constructor as the first TextView and slot 2 (bottom_label)
    // as the right LinearLayout, so the layout's classes at these ids must fit those casts.
    viewIdMap.put(R.id.left_panel, 1);
    viewIdMap.put(R.id.bottom_label, 2);
    viewIdMap.put(R.id.top_label, 3);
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

  public DualLabelBinding(View root) {
    // Eight slots: index 0 for the root and indices 1 to 7 from both static blocks.
    this(null, root, mapBindings(null, root, 8, null, viewIdMap));
  }

  private DualLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root at slot 0 is passed as the left panel, so the left panel and the root are the same
    // view; slot 3 (top_label) is the second label.
    this(bindingComponent, root, (LinearLayout) bindings[0], (LinearLayout) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
    this.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    // Slots 4 to 7 come from the later static block; a layout without these ids leaves the fields
    // null.
    this.viewBar = (android.view.View) bindings[4];
    this.textViewPercent = (android.widget.TextView) bindings[5];
    this.layoutBar = (android.widget.LinearLayout) bindings[6];
    this.textViewNum = (android.widget.TextView) bindings[7];
    setRootTag(root);
    invalidateAll();
  }

  public DualLabelBinding(final DataBindingComponent bindingComponent, final View rootView,
                          final LinearLayout linearLayout, final LinearLayout rightPanel,
                          final TextView bottomTextView, final TextView topTextView) {
    super(bindingComponent, rootView, linearLayout, rightPanel, bottomTextView, topTextView);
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

    public static DualLabelBinding bind(View view) {
        // Uses the same layout id as BaseDualLabelBinding.bind but returns the concrete type.
        return (DualLabelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_usage_bar);
    }
  static {
    // Must run after the first static block creates viewIdMap, because static blocks execute in
    // source order.
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.view_bar, 4);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_view_percent, 5);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.layout_bar, 6);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_view_num, 7);
  }
}
