/*
 * Concrete binding for a card layout with an image. It maps three slots and passes them to
 * AbstractCardBinding2, keeping only a dirty flag, because it binds no variables or expressions.
 * invalidateAll marks bit 0x1, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;

public final class CardImageBinding3 extends AbstractCardBinding2 {
    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the view with id cardImage and slot 2 the view with id thumbImg; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.cardImage, 1);
        sViewsWithIds.put(R.id.thumbImg, 2);
    }

    public CardImageBinding3(View root) {
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private CardImageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is slot 1 as the CardView, slot 0 (the root) as the ConstraintLayout, and
        // slot 2 as the ImageView.
        this(bindingComponent, root, (CardView) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[2]);
        // invalidateAll overwrites this with 0x1 a few steps later, before the constructor
        // returns.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CardImageBinding3(DataBindingComponent bindingComponent,
            View root, CardView cardView, ConstraintLayout cardImage, ImageView thumbImg) {
        super(bindingComponent, root, cardView, cardImage, thumbImg);
    }
    public long mDirtyFlags;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted without storing anything.
        return true;
    }
}
