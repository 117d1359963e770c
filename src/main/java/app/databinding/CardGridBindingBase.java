/*
 * Abstract binding base that keeps a card, nine image views and one title text as final public
 * fields, all passed in by a subclass constructor. Five accessor methods return some of these
 * under other names, each returning the field itself, so callers see the same view objects.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class CardGridBindingBase extends androidx.databinding.ViewDataBinding {

    public final CardView cardView;
    public final ImageView eighthImage;
    public final ImageView fifthImage;
    public final ImageView firstImage;
    public final ImageView fourthImage;
    public final ImageView ninthImage;
    public final ImageView secondImage;
    public final ImageView seventhImage;
    public final ImageView sixthImage;
    public final TextView titleText;
    public final ImageView thirdImage;

    public CardGridBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, CardView cardView, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, ImageView sixthImage, ImageView seventhImage, ImageView eighthImage, ImageView ninthImage, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
        this.eighthImage = eighthImage;
        this.ninthImage = ninthImage;
        this.titleText = titleText;
    }

    /**
     * Zero observable fields, matching the 0 passed to the ViewDataBinding constructor.
     */
    public static final int fieldCount = 0;

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public CardView getCardViewUserInfo() { return cardView; }
    /**
     * The first image is returned under the cover name and the second and third follow the same
     * way; the other six images have no alias.
     */
    public ImageView getImageViewCover() { return firstImage; }
    public ImageView getImageViewProfile() { return secondImage; }
    public ImageView getImageViewAdult() { return thirdImage; }
    public TextView getTextViewComment() { return titleText; }
}
