/*
 * Concrete binding for the cover card layout with no bound variables, so its dirty flags only
 * carry one invalidate bit that is set, reported and cleared. The View constructor maps the views
 * once, passes them to the CardItemBinding fields, records itself on the root and then requests
 * the first binding pass.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class CardRatingBinding extends CardItemBinding  {

    /**
     * Keys are view ids and values are the slots that mapBindings fills for the views found under
     * those ids; slot 0 is not in this table.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362043, 1);
        VIEW_IDS.put(2131362876, 2);
        VIEW_IDS.put(2131362813, 3);
        VIEW_IDS.put(2131362268, 4);
        VIEW_IDS.put(2131362730, 5);
        VIEW_IDS.put(2131364279, 6);
    }
    public long mDirtyFlags;

    public CardRatingBinding(View root) {
        // Seven slots, 0 through 6, cover the highest value in VIEW_IDS. A slot whose view is
        // absent stays null, and the casts pass null through.
        this(null, root, mapBindings(null, root, 7, null, VIEW_IDS));
    }

    private CardRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes leftLayout, so leftLayout is the root layout itself. Slots 3 and 2 go to
        // topImage and bottomImage, in that order.
        this(bindingComponent, root, (CardView) bindings[1], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (ImageView) bindings[3], (ImageView) bindings[2], (View) bindings[6]);
        // Every bit set marks everything dirty until invalidateAll below replaces the value with
        // the single 0x1 bit.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can find it again for that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public CardRatingBinding(DataBindingComponent bindingComponent, View root, CardView cardViewCover, ConstraintLayout leftLayout, ConstraintLayout rightLayout, ImageView topImage, ImageView bottomImage, View divider) {
        super(bindingComponent, root, cardViewCover, leftLayout, rightLayout, topImage, bottomImage, divider);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this class uses; hasPendingBindings reports true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        // Asks for a later binding pass instead of running executeBindings now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // no binding fields
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    /**
     * Inflates with no parent and does not attach, so adding the returned root to a parent is left
     * to the caller.
     */
    public static CardRatingBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.layout_contents_cover, null, false, DataBindingUtil.getDefaultComponent());
    }
}
