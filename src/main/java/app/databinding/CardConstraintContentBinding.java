/*
 * Binds the cell_read_books layout: it maps the layout's views once, hands four of them to
 * CardConstraintBinding and binds no data. Construction clears the root's tag, stores this binding
 * on the root and marks everything dirty. Each executeBindings() pass only zeroes the flags, so
 * hasPendingBindings() is true from invalidateAll() until the next pass.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class CardConstraintContentBinding extends
        CardConstraintBinding {

    /**
     * Maps ids to slots 1 to 3; slot 0, the root, is not in it.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public CardConstraintContentBinding(View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the card, 2 the image and 3 the divider.
        this(null, root, mapBindings(null, root, 4, null, viewIds));
    }

    private CardConstraintContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 1 goes first as cardViewCover, and slot 0,
        // the root, becomes contentLayout.
        this(bindingComponent, root, (CardView) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (View) bindings[3]);
        // Replaced with 0x1 by invalidateAll() two steps later.
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CardConstraintContentBinding(androidx.databinding.DataBindingComponent component, View view, CardView cardViewCover, ConstraintLayout binding_1,
                                        ImageView binding_2, View binding_3) {
        super(component, view, cardViewCover, binding_1, binding_2, binding_3);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated, so resetting the flags is the whole pass.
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
        viewIds.put(2131362043, 1);
        viewIds.put(2131362813, 2);
        viewIds.put(2131364279, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static CardConstraintContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout id decides which views exist. With attachToRoot true the root view is added
        // to the given parent.
        return inflateInternal(inflater, R.layout.cell_read_books, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
