/*
 * Abstract binding base for a row of five cards, each with an image, plus a title, a subtitle and
 * a divider view, all final and set once from the subclass constructor. The two mutable fields,
 * cardItem and cardActions, carry a month item model and a fragment; the constructor does not set
 * them, so they stay null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.main.fragment.MonthItemFragment2;
import app.content.MonthItemViewModel;

public abstract class CardRowBindingBase extends androidx.databinding.ViewDataBinding {

    public MonthItemViewModel cardItem;
    public MonthItemFragment2 cardActions;
    public final CardView fifthCard;
    public final ImageView fifthImage;
    public final CardView firstCard;
    public final ImageView firstImage;
    public final CardView fourthCard;
    public final ImageView fourthImage;
    public final CardView secondCard;
    public final ImageView secondImage;
    public final TextView subtitleText;
    public final CardView thirdCard;
    public final ImageView thirdImage;
    public final TextView titleText;
    public final View divider;

    /**
     * Parameters arrive grouped by type (cards, then images, then texts), while the fields are
     * declared alphabetically; the assignments pair them by name.
     */
    public CardRowBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard, CardView fifthCard, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, TextView titleText, TextView subtitleText, View divider) {
        super(_bindingComponent, _root, 0);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public static final int fieldCount = 0;

}
