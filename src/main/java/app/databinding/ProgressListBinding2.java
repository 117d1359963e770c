/*
 * Maps the view_main_hot layout into ProgressListBaseBinding and loads an HTML string resource
 * into one extra TextView. The mapping constructor reads an 11-slot array, passes seven views to
 * the base class and keeps slot 1 as htmlText. invalidateAll sets bit 1 and the next
 * executeBindings loads the HTML; nothing else in this class sets that bit.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class ProgressListBinding2 extends ProgressListBaseBinding {

    // View id to index in the mapped bindings array.
    public static final SparseIntArray VIEW_ID_INDEXES;

    public long dirtyFlags;
    /**
     * Final, so it must be assigned in every constructor. The mapping constructor, the only one,
     * takes it from slot 1.
     */
    public final TextView htmlText;

    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        // Maps nine ids to slots 2 to 10. Slot 0 (the root) and slot 1 (the HTML text view) are
        // not in this table.
        VIEW_ID_INDEXES.put(2131362331, 2);
        VIEW_ID_INDEXES.put(2131363930, 3);
        VIEW_ID_INDEXES.put(2131362877, 4);
        VIEW_ID_INDEXES.put(2131363476, 5);
        VIEW_ID_INDEXES.put(2131363478, 6);
        VIEW_ID_INDEXES.put(2131363458, 7);
        VIEW_ID_INDEXES.put(2131362314, 8);
        VIEW_ID_INDEXES.put(2131362853, 9);
        VIEW_ID_INDEXES.put(2131363991, 10);
    }

    public ProgressListBinding2(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 11, null, VIEW_ID_INDEXES));
    }

    private ProgressListBinding2(View view, Object[] bindings) {
        // The binding component is always null here. Example: slot 8 becomes topLayout, 2
        // middleLayout, 0 bottomLayout, 7 the progress bar, 5 and 6 the two lists, and 3
        // emptyText.
        super(null, view, (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0], (ProgressBar) bindings[7], (RecyclerView) bindings[5], (RecyclerView) bindings[6], (TextView) bindings[3]);
        // -1 marks everything dirty until invalidateAll below sets 1.
        this.dirtyFlags = -1;
        ImageView firstImage = (ImageView) bindings[9];
        ImageView secondImage = (ImageView) bindings[4];
        TextView extraText = (TextView) bindings[10];
        this.bottomLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.htmlText = textView;
        textView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 1, the only bit executeBindings tests.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Runs once after each invalidateAll. The string is looked up by resource id at that
        // point, which throws Resources.NotFoundException if the id does not exist.
        if((dirtyFlags & 1) != 0) {
            BindingUtils.loadHtml(this.htmlText, this.htmlText.getResources().getString(2131886697));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static ProgressListBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates into root when attachToRoot is true; otherwise root only supplies layout
        // parameters.
        return inflateInternal(inflater, R.layout.view_main_hot, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
