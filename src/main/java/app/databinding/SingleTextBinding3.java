/*
 * Concrete binding whose root is a single TextView, inflated from cell_category_chip. Construction
 * maps one slot, clears the root's tag and schedules a rebind, and the bind pass only clears
 * flags. The getter at the end returns the same TextView under another name.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class SingleTextBinding3 extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public long mDirtyFlags;

    public final TextView textView;
    public SingleTextBinding3(View root) {
        // A null id table and one slot mean the only mapped view is the root, which becomes
        // textView.
        this(null, root, mapBindings(null, root, 1, null, null));
    }

    private SingleTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[0]);
        // All bits first; invalidateAll then leaves bit 1, so pending work is reported until the
        // first pass.
        this.mDirtyFlags = -1L;
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SingleTextBinding3(DataBindingComponent bindingComponent, View root
            , TextView textView
    ) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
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
        // Clears the flags and writes nothing to textView; its text comes only from direct calls.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static SingleTextBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the chip is added to root; false leaves adding it to the caller,
        // as a RecyclerView item needs.
        return inflateInternal(inflater, R.layout.cell_category_chip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTextViewContentType() { return textView; }
}
