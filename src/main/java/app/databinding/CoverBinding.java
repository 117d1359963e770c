/*
 * Concrete binding for a contents cover layout. It maps two view ids to slots, passes the cover
 * view and text view up to its base binding and schedules one binding pass. No data is bound:
 * executeBindings just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CoverBinding extends ContentsCoverBinding {
  /**
   * Id-to-slot table for mapBindings: the cover view goes to slot 1 and the text view to slot 2.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131363014, 1);
    sViewsWithIds.put(2131364161, 2);
  }

  public long dirtyFlags;

  public CoverBinding(View root) {
    // Three slots: the root ConstraintLayout at 0, then the two table entries at 1 and 2.
    this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private CoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (ContentsCoverHeightFixView) bindings[1], (CharacterWrapTextView) bindings[2]);
    // All bits are set here; invalidateAll() below then replaces them with bit 0 and requests a
    // rebind.
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tags the root view with this binding, so the binding can be found again from the view.
    setRootTag(root);
    invalidateAll();
  }

  public CoverBinding(DataBindingComponent bindingComponent, View rootLevel,
      ContentsCoverHeightFixView coverView, CharacterWrapTextView textView) {
    super(bindingComponent, rootLevel, coverView, textView);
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
}
