/*
 * Binds a header cell with two text views. The root constructor maps three slots and passes slot 2
 * as firstText and slot 1 as secondText to TwoTextBinding3. inflate builds the cell from
 * R.layout.cell_my_reading_record_header into an optional parent. No variables exist, so
 * executeBindings only clears the flag.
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
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextPairBinding extends TwoTextBinding3 {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    final SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131364043, 1);
    ids.put(2131363879, 2);
  }

  public TextPairBinding(View root) {
    this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // firstText comes from slot 2 and secondText from slot 1, the reverse of table order; edits to
    // the table must keep this pairing.
    this(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public TextPairBinding(final DataBindingComponent bindingComponent, final View root, final TextView firstText,
      final TextView secondText) {
    super(bindingComponent, root, firstText, secondText);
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
    // Returns true for any id and keeps nothing, so no variable ever reaches the views.
    return true;
  }

    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_my_reading_record_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
