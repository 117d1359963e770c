/*
 * Concrete binding for the more button cell: it finds the root ConstraintLayout and the action
 * button in the view tree and passes the button up. The layout has no variables, so invalidateAll
 * only marks one dirty bit and executeBindings clears it without touching a view. bind attaches to
 * an existing view and inflate creates a new one.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonBinding3 extends BaseButtonBinding {

  // view id -> index in the bindings array
  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.action_button, 1);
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

  public ButtonBinding3(View root) {
    // Two slots: 0 for the root layout and 1 for the action button.
    this(null, root, mapBindings(null, root, 2, null, viewIdMap));
  }

  private ButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (Button) bindings[1]);
    // invalidateAll replaces this with 0x1 at the end of the constructor. A fresh binding
    // therefore reports a pending rebind until executeBindings runs.
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ButtonBinding3(final DataBindingComponent bindingComponent, final View rootView,
                        final Button actionButton) {
    super(bindingComponent, rootView, actionButton);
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
    // Accepts every id and stores nothing, since the layout has no variables.
    return true;
  }

    public static ButtonBinding3 bind(View view) {
        // bind expects a view already inflated from this cell layout, and inflate creates one from
        // the same layout id.
        return (ButtonBinding3) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_more_button);
    }

    public static ButtonBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_more_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
