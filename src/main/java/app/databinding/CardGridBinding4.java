/*
 * Concrete binding for the cell_my_reading_record layout that finds the cell's views by id through
 * mapBindings, hands seven of them to CardSummaryBinding and exposes them again through getters
 * with other names. It binds no variables, so a rebind only clears dirtyFlags. The caller chooses
 * the parent and whether the cell is attached to it when inflating.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class CardGridBinding4 extends CardSummaryBinding {

    /**
     * Eight ids map to slots 1 to 8; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131362307, 1);
        sViewIds.put(2131363860, 2);
        sViewIds.put(2131363861, 3);
        sViewIds.put(2131362386, 4);
        sViewIds.put(2131362066, 5);
        sViewIds.put(2131362062, 6);
        sViewIds.put(2131364081, 7);
        sViewIds.put(2131364069, 8);
    }

    public long dirtyFlags;


    public CardGridBinding4(View root) {
        // Size 9 is the root slot plus the eight mapped slots.
        this(null, root, mapBindings(null, root, 9, null, sViewIds));
    }

    private CardGridBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matters: slot 6 becomes cardPrimary and slot 5 cardSecondary, slots 2 and 3
        // the title and subtitle, and slot 8 then slot 7 become valueText and captionText; slots 1
        // and 4 are found but not passed on.
        this(bindingComponent, root, (CardView) bindings[6], (CardView) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[7]);
        // Starts fully dirty; invalidateAll below narrows the flags to 0x1 and requests the first
        // rebind.
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CardGridBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView cardPrimary,
            CardView cardSecondary, ConstraintLayout container, TextView titleText, TextView subtitleText, TextView valueText,
            TextView captionText) {
        super(bindingComponent, root, cardPrimary, cardSecondary, container, titleText, subtitleText, valueText,
              captionText);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit 0x1 is what hasPendingBindings sees until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static CardGridBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the same layout as CardSummaryBinding.inflate but returns this concrete type,
        // with the result cast to the caller's type.
        return inflateInternal(inflater, R.layout.cell_my_reading_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public CardView getCardViewPercentage() { return cardPrimary; }
    /**
     * Each getter returns one parent field: getCardViewPercentage gives cardPrimary,
     * getCardViewRecord cardSecondary, and the four text getters follow the parent's field order
     * title, subtitle, value, caption.
     */
    public CardView getCardViewRecord() { return cardSecondary; }
    public TextView getTvDate() { return titleText; }
    public TextView getTvDayOfWeek() { return subtitleText; }
    public TextView getTvReadingCount() { return valueText; }
    public TextView getTvReadingTime() { return captionText; }
}
