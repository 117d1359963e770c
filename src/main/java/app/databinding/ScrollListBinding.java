/*
 * Concrete binding for a layout with a title group, a list and two text views. The constructor
 * passes the list and both text views to AbstractRecyclerBinding and also keeps them in three
 * public fields under other names. A single dirty bit is kept because nothing in the layout is
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.R;

public final class ScrollListBinding extends AbstractRecyclerBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * Set in the constructor from slots 3 and 4, the views with ids labelView and textView.
   */
  public android.widget.TextView cancelButton;
  public android.widget.TextView confirmButton;
    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleGroup, 1);
        sViewsWithIds.put(R.id.listView, 2);
        sViewsWithIds.put(R.id.labelView, 3);
        sViewsWithIds.put(R.id.textView, 4);
    }

    public ScrollListBinding(View root) {
        // Five slots: 0 is the root ConstraintLayout, and 1 to 4 follow sViewsWithIds.
        this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private ScrollListBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        TextView titleView = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
    // These fields get the same slot objects just passed to super.
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.cancelButton = (android.widget.TextView) bindings[3];
    this.confirmButton = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The -1 is assigned after the superclass constructor returns and before the rest of the
     * constructor body; invalidateAll at its end then sets 0x1.
     */
    public long mDirtyFlags = -1L;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        // Nothing to bind; clearing the flag is all a pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }
}
