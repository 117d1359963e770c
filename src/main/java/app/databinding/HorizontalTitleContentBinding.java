/*
 * Binds a cell layout through HorizontalTitleBinding2. The root constructor maps five slots, 1 to
 * 4 from the static table, and routes them to the base in the base's parameter order rather than
 * in table order. inflate builds the view from the layout with no parent. The binding has no
 * expressions, so the dirty flag is its whole state.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.HorizontalTitleContentView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HorizontalTitleContentBinding extends HorizontalTitleBinding2 {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    final SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131364312, 1);
    ids.put(2131362775, 2);
    ids.put(2131364091, 3);
    ids.put(2131363773, 4);
  }

  public HorizontalTitleContentBinding(View root) {
    // Five slots: the root plus four table entries.
    this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private HorizontalTitleContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are taken out of table order: icon from 2, firstText from 4, secondText from 3 and
    // contentView from 1. Keep this pairing when editing the table.
    this(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (HorizontalTitleContentView) bindings[1]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public HorizontalTitleContentBinding(final DataBindingComponent bindingComponent, final View root,
      final ImageView icon, final TextView firstText, final TextView secondText,
      final HorizontalTitleContentView contentView) {
    super(bindingComponent, root, icon, firstText, secondText, contentView);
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
     * With a null parent, LayoutInflater ignores the root's layout_ attributes until the caller
     * adds the view to a parent.
     */
    public static HorizontalTitleContentBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.cell_challenge_review, null, false, DataBindingUtil.getDefaultComponent());
    }
}
