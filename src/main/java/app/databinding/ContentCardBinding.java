package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.connection.model.ContentData;

/**
 * Card layout for a ContentData item; mContent is read by subclasses during executeBindings and
 * may be null.
 */
public abstract class ContentCardBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public ContentData mContent;
    public final CardView cardBottom;
    public final CardView cardTop;
    public final ConstraintLayout cover;
    public final ImageView coverImage;
    public final ImageView thumbnail;
    public final CardView cardThumb;
    public final TextView titleText;
    public final TextView copyText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ContentCardBinding(DataBindingComponent bindingComponent, View root
        , CardView cardBottom
        , CardView cardTop
        , ConstraintLayout cover
        , ImageView coverImage
        , ImageView thumbnail
        , CardView cardThumb
        , TextView titleText
        , TextView copyText
    ) {
        // Zero observable local fields, matching LOCAL_FIELD_COUNT, so changes to mContent are not
        // observed on their own.
        super(bindingComponent, root, 0);
        this.cardBottom = cardBottom;
        this.cardTop = cardTop;
        this.cover = cover;
        this.coverImage = coverImage;
        this.thumbnail = thumbnail;
        this.cardThumb = cardThumb;
        this.titleText = titleText;
        this.copyText = copyText;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getThumbnailImage() { return thumbnail; }
    public CardView getCardViewOuter() { return cardBottom; }
    public ConstraintLayout getLayoutBackground() { return cover; }
    public ImageView getImageType() { return thumbnail; }
    public CardView getViewTop100() { return cardTop; }
    // Names the content card adapter reads these by: the card under the cover image, the card's
    // background layout and the wish-list card (view6, a view of its own: a tap on the root opens the title).
    public CardView getCardViewCover() { return cardThumb; }
    public ConstraintLayout getContentLayout() { return cover; }
    public CardView getLayoutZzim() { return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.view6); }

    /** The card's content variable (mContent), bound on the next pass. */
    public ContentData getData() { return mContent; }
    public abstract void setData(ContentData data);
}
