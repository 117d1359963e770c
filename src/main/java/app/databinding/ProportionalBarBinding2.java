package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.ProportionalBarView;

/**
 * Binding for a layout whose views carry no expressions; executeBindings() only clears the dirty mark.
 */
public final class ProportionalBarBinding2 extends ProportionalBarBinding {

    // View ids without a binding expression, mapped to their index in the layout's view array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Ten ids map to indexes 1 to 10; index 0 is not in this map.
        viewIdMap.put(2131362034, 1);
        viewIdMap.put(2131362287, 2);
        viewIdMap.put(2131363812, 3);
        viewIdMap.put(2131362286, 4);
        viewIdMap.put(2131362033, 5);
        viewIdMap.put(2131362104, 6);
        viewIdMap.put(2131363475, 7);
        viewIdMap.put(2131362035, 8);
        viewIdMap.put(2131363894, 9);
        viewIdMap.put(2131361977, 10);
    }

    public ProportionalBarBinding2(View root) {
        this(null, root, mapBindings(null, root, 11, null, viewIdMap));
    }

    private ProportionalBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count is 11, covering views[0] to views[10].
        this(bindingComponent, root, (CardView) bindings[1], (CardView) bindings[8], (ProportionalBarView) bindings[6], (ConstraintLayout) bindings[4], (RecyclerView) bindings[7]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Views are supplied by the caller, so this constructor matches nothing itself.
     */
    public ProportionalBarBinding2(DataBindingComponent component, View root, CardView firstCard, CardView secondCard, ProportionalBarView barView, ConstraintLayout contentLayout, RecyclerView recyclerView) {
        super(component, root, firstCard, secondCard, barView, contentLayout, recyclerView);
    }

    @Override
    public final void executeBindings() {
        // Nothing to bind; clearing the flags marks the binding clean for hasPendingBindings().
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
            // Bit 1 is the only flag; it just makes hasPendingBindings() report pending work.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int targetId, Object value, int fieldId) {
        // No fields are observed, so this never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
