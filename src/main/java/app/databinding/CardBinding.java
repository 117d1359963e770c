/*
 * Concrete binding for the cell_category_age layout: the single-argument constructor maps the root
 * into a three-slot array, takes the card from slot 1 and the badge image from slot 2, clears the
 * root's tag, tags the root with this binding and marks it dirty. With no variables or observed
 * fields, a rebind only resets dirtyFlags.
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

public final class CardBinding extends AbstractCardBinding {
    public long dirtyFlags;
    // Maps view ids to their binding index.
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public CardBinding(View root) {
        // Three slots: 0 for the tagged root, 1 and 2 for the two ids in indexByViewId; a mapped
        // view of another class makes the casts below throw ClassCastException.
        this(null, root, mapBindings(null, root, 3, null, indexByViewId));
    }

    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (CardView) bindings[1], (ImageView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Parameter names are swapped against their roles: card is the root View and root is the
     * CardView, which the superclass stores as its card field.
     */
    public CardBinding(androidx.databinding.DataBindingComponent dataBindings, View card, CardView root, ImageView badge) {
        super(dataBindings, card, root, badge);
    }

    static {
        indexByViewId.put(2131362032, 1);
        indexByViewId.put(2131362792, 2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int a, Object c, int b) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value without storing it, so setting a variable never
        // changes the views.
        return true;
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_category_age, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
