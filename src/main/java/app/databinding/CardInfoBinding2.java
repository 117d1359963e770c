/*
 * Binds a card with a text layout and three text views, all found by id and handed to
 * CardTextBinding2. No expressions are bound, so executeBindings only clears the dirty flags that
 * invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public final class CardInfoBinding2 extends CardTextBinding2 {

    // View ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    static {
        // Keys are view ids and values are the slots the private constructor reads; mapBindings is
        // called with 6, so slots 0 to 5 fit.
        sViewsWithIds.put(2131363686, 1);
        sViewsWithIds.put(2131363709, 2);
        sViewsWithIds.put(2131364168, 3);
        sViewsWithIds.put(2131363140, 4);
        sViewsWithIds.put(2131362061, 5);
    }
    public CardInfoBinding2(View root) {
        this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private CardInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 5 is the CardView, slot 4 the
        // LinearLayout, and slots 1 to 3 the text views.
        this(bindingComponent, root, (CardView) bindings[5], (LinearLayout) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // The -1 lasts only until invalidateAll below sets 2; from then on hasPendingBindings
        // returns true until executeBindings writes 0.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CardInfoBinding2(DataBindingComponent bindingComponent, View root, CardView cardView, LinearLayout textLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        super(bindingComponent, root, cardView, textLayout, firstTextView, secondTextView, thirdTextView);

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value; this binding has no variables.
        return true;
    }
}
