package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Card binding with no variables or observed fields.
 */
public final class CardGridBinding3 extends BaseCardTripleBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Each view id maps to its slot in the array the lookup fills.
        sparseIntArray.put(2131362075, 1);
        viewIds.put(2131363932, 2);
        viewIds.put(2131362027, 3);
        viewIds.put(2131364161, 4);
        viewIds.put(2131363773, 5);
        viewIds.put(2131362079, 6);
    }

    public CardGridBinding3(androidx.databinding.c_2 bindingComponent, View view, CardView cardView, CardView cardView2, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, cardView, cardView2, textView, textView2, textView3);
    }

    @Override
    public final void N() {
        synchronized (this) {
            // Bit 1 marks a full rebind; L() stays true until G().
            this.dirtyFlags = 1;
        }
        S();
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void G() {
        // There are no bound expressions, so clearing the flags completes the pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
