/*
 * Concrete FlexCardBinding2 that maps seven slots from the layout, passes five of them to the base
 * binding and binds no data. Construction clears the root's tag, stores this binding on the root
 * and marks everything dirty. Each executeBindings() pass only zeroes the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class FlexCardContentBinding extends FlexCardBinding2 {

    /**
     * Maps six view ids to slots 1 to 6; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public FlexCardContentBinding(View root) {
        // Seven slots, indexes 0 to 6, so the highest index in viewIds fits.
        this(null, root, mapBindings(null, root, 7, null, viewIds));
    }

    private FlexCardContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of order: 6 as the card, 5 as tagsLayout, 3 as chipsLayout, 2 as
        // the icon and 4 as the divider.
        this(bindingComponent, root, (CardView) bindings[6], (FlexboxLayout) bindings[5], (FlexboxLayout) bindings[3], (ImageView) bindings[2], (View) bindings[4]);
        // Replaced by 0x1 in invalidateAll() before the constructor returns.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings() stays true until executeBindings()
        // runs.
        invalidateAll();
    }

    public FlexCardContentBinding(androidx.databinding.DataBindingComponent component, View view, CardView cardView,
                                  FlexboxLayout binding_1, FlexboxLayout binding_2, ImageView binding_3,
                                  View binding_4) {
        super(component, view, cardView, binding_1, binding_2, binding_3, binding_4);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is the whole pass.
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
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362330, 1);
        viewIds.put(2131362788, 2);
        viewIds.put(2131362613, 3);
        viewIds.put(2131364316, 4);
        viewIds.put(2131362611, 5);
        viewIds.put(2131362082, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
