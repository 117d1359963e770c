package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Concrete card binding with no variables; a pass only clears the flag.
 */
public final class CardConstraintContentBinding extends
        CardConstraintBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public CardConstraintContentBinding(androidx.databinding.DataBindingComponent component, View view, CardView cardView, ConstraintLayout binding_1,
                                        ImageView binding_2, View binding_3) {
        super(component, view, cardView, binding_1, binding_2, binding_3);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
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
            // Bit 0x1 marks everything dirty.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        // Always false because no fields are observed.
        return false;
    }

    static {
        // Three ids map to slots 1 to 3 of the mapped view array.
        viewIds = new SparseIntArray();
        viewIds.put(2131362043, 1);
        viewIds.put(2131362813, 2);
        viewIds.put(2131364279, 3);
    }
}
