/*
 * Binding for cell_chapter_ebook. The root and one text view are mapped by id, the text view goes
 * to the superclass, and nothing is bound, so invalidateAll() schedules a pass whose
 * executeBindings() only clears the flag. inflate() builds the binding with the default
 * DataBindingComponent.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleTextBindingImpl
extends TextOnlyBinding3 {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131363824, 1);
    }

    public SingleTextBindingImpl(View root) {
        // A count of 2: slot 0 is the root and slot 1 is the text mapped by the single id.
        this(null, root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A public path that skips clearing the tags, setRootTag() and the first invalidateAll(), so
     * dirtyFlags stays 0.
     */
    public SingleTextBindingImpl(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        super(dataBindingComponent, view, textView);
    }

    @Override
    public void executeBindings() {
        SingleTextBindingImpl singleTextBindingImpl = this;
        synchronized (singleTextBindingImpl) {
            singleTextBindingImpl.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        SingleTextBindingImpl singleTextBindingImpl = this;
        synchronized (singleTextBindingImpl) {
            if (singleTextBindingImpl.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests a full rebind. requestRebind() runs outside the lock.
     */
    @Override
    public void invalidateAll() {
        SingleTextBindingImpl singleTextBindingImpl = this;
        synchronized (singleTextBindingImpl) {
            singleTextBindingImpl.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * root supplies the layout params; when attachToRoot is true, the inflated view is also added
     * to it.
     */
    public static SingleTextBindingImpl inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_chapter_ebook, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
