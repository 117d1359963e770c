/*
 * Abstract binding that stores thirteen views handed in by a subclass: two cards, two constraint
 * panels, four images, a wrapping message view, three text views and a divider. The getters return
 * the same view objects under the names callers use. Which field each name returns is fixed in the
 * getter bodies, not by field order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;

public abstract class CardGridBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public final CardView topCard;
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout rightPanel;
    public final ImageView headerImage;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final CardView bottomCard;
    public final CharacterWrapTextView messageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView captionView;
    public final View dividerView;

    public CardGridBinding2(DataBindingComponent component, View root, CardView topCard, ConstraintLayout leftPanel, ConstraintLayout rightPanel, ImageView headerImage, ImageView iconOne, ImageView iconTwo, ImageView iconThree, CardView bottomCard, CharacterWrapTextView messageView, TextView titleView, TextView subtitleView, TextView captionView, View dividerView) {
        // Zero tracked observable fields; this class only stores views.
        super(component, root, 0);
        this.topCard = topCard;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.headerImage = headerImage;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.bottomCard = bottomCard;
        this.messageView = messageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.dividerView = dividerView;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public CardView getLayoutRoot() { return bottomCard; }
    /**
     * The comment layout is the left panel, while getConstraintLayoutCover() returns the right
     * panel.
     */
    public ConstraintLayout getLayoutComment() { return leftPanel; }
    public CharacterWrapTextView getTextViewComment() { return messageView; }
    public ConstraintLayout getConstraintLayoutCover() { return rightPanel; }
    /**
     * The four images map as follows: adult is iconOne, badge is iconTwo, profile is iconThree and
     * cover is headerImage.
     */
    public ImageView getImageViewAdult() { return iconOne; }
    public ImageView getImageViewCover() { return headerImage; }
    public TextView getTextViewContentTitle() { return titleView; }
    /**
     * User info is the top card, whereas getLayoutRoot() above returns the bottom card.
     */
    public CardView getCardViewUserInfo() { return topCard; }
    public ImageView getImageViewProfile() { return iconThree; }
    /**
     * Nickname, user label and content title come from subtitleView, captionView and titleView;
     * dividerView has no getter.
     */
    public TextView getTextViewNickname() { return subtitleView; }
    public ImageView getImageViewBadge() { return iconTwo; }
    public TextView getTextViewUserLabel() { return captionView; }
}
