/*
 * Abstract view holder for a layout with two cards, a thumbnail, two side panels, a title, a
 * subtitle and a ViewPager2. A subclass passes in views that are already found, and the
 * constructor keeps each one in a final field. Two getters return the panels under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class CardPagerBinding extends ViewDataBinding {

    public final CardView firstCard;

    public final CardView secondCard;

    public final ConstraintLayout container;

    public final ImageView thumbnail;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ViewPager2 pager;

    public CardPagerBinding(DataBindingComponent root, View rootView, CardView firstCard, CardView secondCard, ConstraintLayout container, ImageView thumbnail, LinearLayout leftPanel, LinearLayout rightPanel, TextView titleView, TextView subtitleView, ViewPager2 pager) {
        // The zero tells ViewDataBinding that this binding observes no local fields, so no
        // observable change can make it dirty.
        super(root, rootView, 0);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.container = container;
        this.thumbnail = thumbnail;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.pager = pager;
    }

    // Names the app layer's coach dialog (UiStateDialog) reads, as the kr dialog uses these views.
    public LinearLayout getLinearLayoutDotContainer() { return rightPanel; }
    /**
     * The getters cross over: the button getter returns leftPanel while the dot container getter
     * returns rightPanel, so swapping the panels in the layout means swapping these returns too.
     */
    public LinearLayout getLinearLayoutButton() { return leftPanel; }
}
