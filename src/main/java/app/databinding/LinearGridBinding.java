/*
 * Concrete binding that maps heading, point and date views into RecordRowsBinding through
 * mapBindings. Its id map is filled by two static initializers that run in source order before any
 * instance exists: the first creates the map with slots 1 to 11, and the second adds slots 12 to
 * 14. The constructor stores those three extra slots in fields that this class does not declare.
 * No data is bound, so the dirty flag only tracks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingComponent;

public final class LinearGridBinding extends RecordRowsBinding {

    /**
     * Shared by every instance and completed only after both static blocks have run.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heading_layout, 1);
        sViewsWithIds.put(R.id.unit_view, 2);
        sViewsWithIds.put(R.id.point_title, 3);
        sViewsWithIds.put(R.id.point_layout, 4);
        sViewsWithIds.put(R.id.point_start, 5);
        sViewsWithIds.put(R.id.point_st, 6);
        sViewsWithIds.put(R.id.point_mark, 7);
        sViewsWithIds.put(R.id.high_record, 8);
        sViewsWithIds.put(R.id.point_end, 9);
        sViewsWithIds.put(R.id.date_layout, 10);
        sViewsWithIds.put(R.id.date_title, 11);
    }
    // dirty flag
    public long dirtyFlags;

    // nothing is bound in this layout, so pending changes are only cleared
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    // reports whether a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public LinearGridBinding(View root) {
        // Size 15 reaches slot 14, the highest index either static block puts in the map.
        this(null, root, mapBindings(null, root, 15, null, sViewsWithIds));
    }

    private LinearGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor's parameter order, not slot order. Each cast must match
        // the view found at its slot, or construction throws ClassCastException.
        this(bindingComponent, root, (LinearLayout) bindings[1], (LinearLayout) bindings[10], (LinearLayout) bindings[7], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[2]);
        // -1 marks all bits pending until invalidateAll sets the flag to 1.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
    // These slots are filled only because the second static block registered their ids; if the
    // layout lacks one of them, its field stays null.
    this.linearLayoutChapterInfo = (android.widget.LinearLayout) bindings[12];
    this.linearLayoutComingSoon = (android.widget.LinearLayout) bindings[13];
    this.textAllDownload = (android.widget.TextView) bindings[14];
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled rebind never sees a half-built
        // binding.
        invalidateAll();
    }

    public LinearGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout headingLayout,
            LinearLayout pointLayout, LinearLayout dateLayout, TextView unitView, TextView pointTitle,
            TextView pointStart, TextView pointMark, TextView pointEnd, TextView dateTitle) {
        // Passes the nine views straight to the parent with no extra setup.
        super(bindingComponent, root, headingLayout, pointLayout, dateLayout, unitView, pointTitle, pointStart,
                pointMark, pointEnd, dateTitle);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
  static {
    // This block must stay after the one that creates sViewsWithIds, because static blocks run in
    // textual order and put would otherwise be called on a null map.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_chapter_info, 12);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_coming_soon, 13);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_all_download, 14);
  }
}
