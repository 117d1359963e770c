/*
 * Concrete binding that maps a card, its content layout, an image, two recycler views and a text
 * view through a seven-entry id table and forwards them to CardListBinding. No view takes a bound
 * value: invalidateAll() sets a pending bit, hasPendingBindings() reports it, and
 * executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

public final class CardRecyclerBinding extends CardListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362330, 1);
        sViewsWithIds.put(2131363979, 2);
        sViewsWithIds.put(2131362788, 3);
        sViewsWithIds.put(2131363485, 4);
        sViewsWithIds.put(2131362395, 5);
        sViewsWithIds.put(2131363489, 6);
        sViewsWithIds.put(2131362082, 7);
    }

    public long mDirtyFlags;

    public CardRecyclerBinding(View root) {
        // Length 8 covers slot 0 plus slots 1 to 7 from the id table, and because the constructor
        // reads slot 7 for the card, the length cannot shrink.
        this(null, root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private CardRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is the card, 5 the content layout, 3 the image, 4 and 6 the first and second
        // recyclers, and 2 the text view.
        this(bindingComponent, root, (CardView) bindings[7], (ConstraintLayout) bindings[5], (ImageView) bindings[3], (RecyclerView) bindings[4], (RecyclerView) bindings[6], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CardRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               CardView cardView, ConstraintLayout cardContent, ImageView imageView, RecyclerView firstRecycler, RecyclerView secondRecycler, TextView textView) {
        super(bindingComponent, root, cardView, cardContent, imageView, firstRecycler, secondRecycler, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings() true until the next pass, which only clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            // Clearing under the same lock as invalidateAll() and hasPendingBindings() matters
            // because Java does not guarantee that writes to a non-volatile long are atomic.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
