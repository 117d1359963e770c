/*
 * Keeps a card, two flexbox layouts, an icon and a divider for subclasses and callers, plus
 * getters that expose the same fields under the callers' names. The constructor only stores the
 * views, and no field is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexCardBinding2 extends androidx.databinding.ViewDataBinding {

    public final CardView cardView;
    public final FlexboxLayout chipsLayout;
    public final View dividerView;
    public final ImageView iconView;
    public final FlexboxLayout tagsLayout;

    public FlexCardBinding2(androidx.databinding.DataBindingComponent component, View rootView, CardView cardView,
                            FlexboxLayout tagsLayout, FlexboxLayout chipsLayout, ImageView iconView, View dividerView) {
        super(component, rootView, 0);
        this.cardView = cardView;
        this.tagsLayout = tagsLayout;
        this.chipsLayout = chipsLayout;
        this.iconView = iconView;
        this.dividerView = dividerView;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getBtnClose() { return iconView; }
    /**
     * The getters follow the constructor's view arguments: getFlexboxGender() gives tagsLayout,
     * the second view argument, and getFlexboxAgeGroup() gives chipsLayout, the third.
     */
    public CardView getCardViewSuccess() { return cardView; }
    public FlexboxLayout getFlexboxGender() { return tagsLayout; }
    public FlexboxLayout getFlexboxAgeGroup() { return chipsLayout; }
}
