/*
 * Binds the cell_find_header layout, whose root is the TextView itself. mapBindings is called with
 * one slot and no id table, so slot 0 is the only view and it becomes textView. Construction then
 * clears that view's tag, registers the binding on the root and requests the first rebind.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A concrete binding over one TextView with no variables. Its dirty state is a single flag and executeBindings()
 * has nothing to evaluate.
 */
public final class SingleTextBinding5 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public long mDirtyFlags;

    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public SingleTextBinding5(View root) {
        // With a null id table no view is looked up by id; only slot 0 is filled.
        this(null, root, mapBindings(null, root, 1, null, null));
    }

    private SingleTextBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[0]);
        this.mDirtyFlags = -1L;
        // textView is slot 0, so this is the same tag-clearing step the other bindings perform on
        // bindings[0].
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SingleTextBinding5(DataBindingComponent root, View rootView, TextView textView) {
        // No local fields are observed, so field changes never mark this binding dirty.
        super(root, rootView, 0);
        this.textView = textView;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static SingleTextBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates cell_find_header into root through the default component.
        return inflateInternal(inflater, R.layout.cell_find_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
