/*
 * Binding for a layout with a ConstraintLayout root and three text views. The texts are found by
 * id in slots 1 to 3 and passed to the superclass with the root. Nothing is bound, so each pass
 * scheduled by invalidateAll() only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ThreeTextBindingImpl
extends ThreeTextBinding2 {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        // Three ids map to slots 1, 2 and 3, so the count passed to mapBindings() is 4, including
        // the root.
        sparseIntArray.put(2131364020, 1);
        sViewsWithIds.put(2131364021, 2);
        sViewsWithIds.put(2131363860, 3);
    }

    public ThreeTextBindingImpl(View root) {
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ThreeTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 goes to the constructor and its tag is cleared
        // below.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A public path that skips clearing the tags, setRootTag() and the first invalidateAll(), so
     * dirtyFlags stays 0.
     */
    public ThreeTextBindingImpl(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3) {
        super(dataBindingComponent, view, constraintLayout, textView, textView2, textView3);
    }

    @Override
    public void executeBindings() {
        ThreeTextBindingImpl threeTextBindingImpl = this;
        synchronized (threeTextBindingImpl) {
            threeTextBindingImpl.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        ThreeTextBindingImpl threeTextBindingImpl = this;
        synchronized (threeTextBindingImpl) {
            if (threeTextBindingImpl.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the binding dirty, then schedules the rebind with requestRebind() outside the lock.
     */
    @Override
    public void invalidateAll() {
        ThreeTextBindingImpl threeTextBindingImpl = this;
        synchronized (threeTextBindingImpl) {
            threeTextBindingImpl.dirtyFlags = 1L;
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
}
