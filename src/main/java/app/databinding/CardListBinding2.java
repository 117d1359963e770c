package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a card list layout with no expressions; executeBindings() only clears the dirty mark.
 */
public final class CardListBinding2 extends ConstraintRecyclerBinding {

    // View ids without a binding expression, mapped to their index in the layout's view array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Four ids map to indexes 1 to 4; index 0 is not in this map.
        viewIdMap.put(2131362331, 1);
        viewIdMap.put(2131363930, 2);
        viewIdMap.put(2131362723, 3);
        viewIdMap.put(2131363478, 4);
    }

    public CardListBinding2(View root) {
        this(null, root, mapBindings(null, root, 5, null, viewIdMap));
    }

    private CardListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (ImageView) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Views arrive ready made and are passed straight to the base class.
     */
    public CardListBinding2(DataBindingComponent component, View root, ConstraintLayout contentLayout, ImageView imageView, RecyclerView recyclerView, TextView textView) {
        super(component, root, contentLayout, imageView, recyclerView, textView);
    }

    @Override
    public final void executeBindings() {
        // Nothing to apply, so binding only resets the flags.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used; it makes hasPendingBindings() return true until executeBindings() runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int targetId, Object value, int fieldId) {
        // No fields are observed here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
