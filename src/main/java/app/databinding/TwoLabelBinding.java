/*
 * Concrete binding for the custom main tab view: a root ConstraintLayout and two text views, with
 * no layout variables. inflate builds it from its layout. invalidateAll marks bit 0x1 and
 * executeBindings clears the flags without touching either text.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoLabelBinding extends TwoTextBinding2 {

  // view id -> index in the bindings array
  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.top_text_view, 1);
    viewIdMap.put(R.id.second_text_view, 2);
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

  public TwoLabelBinding(View root) {
    // Three slots: the root and the two mapped text ids.
    this(null, root, mapBindings(null, root, 3, null, viewIdMap));
  }

  private TwoLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 (second_text_view) is passed first, as topTextView, and slot 1 (top_text_view)
    // second, as textView. Swapping them changes which view the parent holds under each name.
    this(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public TwoLabelBinding(final DataBindingComponent bindingComponent,
                         final View rootView, final TextView topTextView, final TextView textView) {
    super(bindingComponent, rootView, topTextView, textView);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // After this, hasPendingBindings reports true until the scheduled executeBindings zeroes
        // the flags.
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

    public static TwoLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component and returns the concrete type, so the caller needs no cast.
        return inflateInternal(inflater, R.layout.view_main_custom_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
