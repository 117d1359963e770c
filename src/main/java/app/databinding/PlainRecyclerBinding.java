/*
 * Concrete binding for layout_search_hot_keyword. It forwards one recycler view to FooterPanel and
 * stores five more views in public fields that callers read by name. The id table mixes one raw id
 * with five R.id constants, and mapBindings fills a seven-slot array from it. No view takes a
 * bound value, so a pass only clears the pending flag.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class PlainRecyclerBinding extends FooterPanel {
    // Views the kr screens read under these names.
    public com.google.android.flexbox.FlexboxLayout fblFBody;
    public android.widget.TextView textViewTitle;
    // Views the kr screens read under these names.
    public androidx.recyclerview.widget.RecyclerView rvHotKeywordEnd;
    public android.widget.TextView tvHeadline;
    public android.view.View viewLine;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363474, 1);
        // These five entries use named R.id constants and fill slots 2 to 6, which the private
        // constructor casts into the extra fields.
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.rv_hot_keyword_end, 2);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_headline, 3);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_line, 4);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.fbl_fbody, 5);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_title, 6);
    }

    public long mDirtyFlags;

    public PlainRecyclerBinding(View root) {
        // Length 7 covers slot 0 and slots 1 to 6, so raising the table's top index past 6 needs a
        // larger length.
        this(null, root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private PlainRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (RecyclerView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The extra fields are assigned after this(...) returns, because a constructor call must
        // be the first statement.
        this.rvHotKeywordEnd = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.tvHeadline = (android.widget.TextView) bindings[3];
        this.viewLine = (android.view.View) bindings[4];
        // Slot 5 must hold a FlexboxLayout, and a view of another type at that id throws
        // ClassCastException.
        this.fblFBody = (com.google.android.flexbox.FlexboxLayout) bindings[5];
        this.textViewTitle = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public PlainRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The single bit only marks the binding pending; executeBindings() has no views to update.
            mDirtyFlags = 1;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole bind step, and it stops hasPendingBindings() from reporting pending
        // changes again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static PlainRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the tree joins root now or only takes its layout
        // parameters.
        return inflateInternal(inflater, R.layout.layout_search_hot_keyword, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
