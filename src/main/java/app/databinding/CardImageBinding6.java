/*
 * Concrete binding for fragment_main_kids_top_banner. It maps a card view and an image view
 * through the id table, forwards them to CardImageBinding5, and clears the root's tag before
 * storing the binding on it. No view takes a bound value, so invalidateAll() and executeBindings()
 * only set and clear the pending flag.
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

public final class CardImageBinding6 extends CardImageBinding5 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362026, 1);
        sViewsWithIds.put(2131362766, 2);
    }

    public long mDirtyFlags;

    public CardImageBinding6(View root) {
        // Length 3 covers slot 0 and the two slots from the id table, where slot 1 is the card and
        // slot 2 the image.
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private CardImageBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (CardView) bindings[1], (ImageView) bindings[2]);
        // All bits set mark the binding pending until invalidateAll() at the end of this
        // constructor replaces the value with 0x1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CardImageBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             CardView cardView, ImageView imageButton) {
        super(bindingComponent, root, cardView, imageButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The bit only keeps hasPendingBindings() true until the next pass; no view depends on it.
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
        // Clearing under the lock keeps this in step with concurrent calls to invalidateAll() and hasPendingBindings().
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static CardImageBinding6 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new tree is added to root right away or only takes its
        // layout parameters from it.
        return inflateInternal(inflater, R.layout.fragment_main_kids_top_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
