/*
 * Binds the layout_custom_tooltip layout into a card, nine images and a title text: a 15-slot
 * array from mapBindings is cast field by field into CardGridBindingBase. No variables or
 * observable fields are bound, so executeBindings only clears the dirty flag that invalidateAll
 * sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class CardGridBinding extends CardGridBindingBase {
    /**
     * Id-to-slot table for mapBindings covering slots 1 to 14; slot 0 has no entry and is cast to
     * the root LinearLayout in the constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362412, 1);
        viewIdMap.put(2131362751, 2);
        viewIdMap.put(2131362750, 3);
        viewIdMap.put(2131362752, 4);
        viewIdMap.put(2131363225, 5);
        viewIdMap.put(2131362748, 6);
        viewIdMap.put(2131362075, 7);
        viewIdMap.put(2131363991, 8);
        viewIdMap.put(2131362806, 9);
        viewIdMap.put(2131362749, 10);
        viewIdMap.put(2131362280, 11);
        viewIdMap.put(2131362745, 12);
        viewIdMap.put(2131362744, 13);
        viewIdMap.put(2131362746, 14);
    }
    public long dirtyFlags;
    public CardGridBinding(View root) {
        this(null, root, mapBindings(null, root, 15, null, viewIdMap));
    }

    private CardGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: the card is slot 7, the first image slot 13 and
        // the title slot 8; a type mismatch in any slot throws ClassCastException.
        this(bindingComponent, root, (CardView) bindings[7], (ImageView) bindings[13], (ImageView) bindings[12], (ImageView) bindings[14], (ImageView) bindings[6], (ImageView) bindings[10], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[9], (TextView) bindings[8]);
        // Replaced right away by invalidateAll's 0x1, which keeps the binding pending until the
        // first bind pass.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CardGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView cardView,
            ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage,
            ImageView fifthImage, ImageView sixthImage, ImageView seventhImage, ImageView eighthImage,
            ImageView ninthImage, TextView titleText) {
        super(bindingComponent, root, cardView, firstImage, secondImage, thirdImage, fourthImage, fifthImage,
                sixthImage, seventhImage, eighthImage, ninthImage, titleText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Synchronized so a flag written on another thread is seen; returns true between
        // invalidateAll and the next executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static CardGridBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the binding the library creates for this
        // layout must be a CardGridBinding or the return cast fails.
        return inflateInternal(inflater, R.layout.layout_custom_tooltip, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
