/*
 * Maps the views of the cell_detail_recommend layout, which has no binding expressions. The
 * mapping constructor takes a 7-slot array from mapBindings, passes the cover view, container and
 * title text to the base class, and copies slots 3 to 6 into the extra view fields. The dirty
 * flags exist only for rebind bookkeeping: invalidateAll sets them and executeBindings clears
 * them.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;

public final class CoverBinding2 extends CoverBaseBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView title;
    // View id to index in the mapped bindings array.
    public static final SparseIntArray VIEW_ID_INDEXES;

    public long dirtyFlags;

    public CoverBinding2(View root) {
        // Seven slots: 0 is the container, 1 the cover view and 2 the title text from the first
        // static block, and 3 to 6 come from the second static block.
        this(null, root, mapBindings(null, root, 7, null, VIEW_ID_INDEXES));
    }

    private CoverBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ContentsCoverHeightFixView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        // Only the container's tag is cleared here; the other mapped views keep theirs.
        this.container.setTag(null);
    this.linearLayoutCell = (android.widget.LinearLayout) bindings[3];
    this.layoutContentsCover = (kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView) bindings[4];
    this.textViewTitle = (android.widget.TextView) bindings[5];
        this.title = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This constructor leaves the extra view fields null and the flags at 0.
     */
    public CoverBinding2(DataBindingComponent bindingComponent, View root, ContentsCoverHeightFixView coverView, ConstraintLayout container, TextView titleText) {
        super(bindingComponent, root, coverView, container, titleText);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public final void executeBindings() {
        // No views are written; clearing the flags is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(2131363014, 1);
        VIEW_ID_INDEXES.put(2131364161, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static CoverBinding2 inflate(LayoutInflater inflater) {
        // The one-argument form inflates with no parent and does not attach.
        return inflateInternal(inflater, R.layout.cell_detail_recommend, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CoverBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates into root when attachToRoot is true; otherwise root only supplies layout
        // parameters.
        return inflateInternal(inflater, R.layout.cell_detail_recommend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  static {
    // Static initializers run in source order, so this block runs after the first one and
    // VIEW_ID_INDEXES already exists. Moved above the first block, this line would throw a
    // NullPointerException.
    VIEW_ID_INDEXES.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_cell, 3);
    VIEW_ID_INDEXES.put(kr.co.quasanex.youngkangapp.R.id.layout_contents_cover, 4);
    VIEW_ID_INDEXES.put(kr.co.quasanex.youngkangapp.R.id.text_view_title, 5);
    VIEW_ID_INDEXES.put(kr.co.quasanex.youngkangapp.R.id.title, 6);
  }
}
