/*
 * Concrete RecyclerBinding7 for the fragment_open_source_license layout. It maps three slots and
 * passes the RecyclerView in slot 1 to the base. On the first pass after each invalidateAll() it
 * removes the list's item animator. invalidateAll() sets bit 0x2, and executeBindings() takes and
 * clears the flags under the lock, acting only when that bit is set.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class RecyclerContentBinding extends RecyclerBinding7 {

    /**
     * Holds one id, for slot 2; the constructor reads slots 0 and 1.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public RecyclerContentBinding(View root) {
        // Three slots: 0 for the root LinearLayout, 1 for the list and 2 for the mapped id.
        this(null, root, mapBindings(null, root, 3, null, viewIds));
    }

    private RecyclerContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (RecyclerView) bindings[1]);
        // Replaced with 0x2 by invalidateAll() before the constructor returns.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // recyclerView is the base field just set from slot 1, so this clears the list's own tag.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RecyclerContentBinding(androidx.databinding.DataBindingComponent component, View view, RecyclerView recyclerView) {
        super(component, view, recyclerView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and zeroed together under the lock, so no invalidation is lost between the two
            // steps.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll(), so the animator is cleared on the first pass after
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            // batch binding

            this.recyclerView.setItemAnimator(null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is this binding's invalidate-all bit and must match the test in executeBindings().
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131364306, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static RecyclerContentBinding inflate(LayoutInflater inflater) {
        // Inflates the same layout as RecyclerBinding7.inflate() but returns this subclass, so the
        // call fails if the layout's binding is another class.
        return inflateInternal(inflater, R.layout.fragment_open_source_license, null, false, DataBindingUtil.getDefaultComponent());
    }
}
