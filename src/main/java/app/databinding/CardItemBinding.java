/*
 * Abstract binding for a cover card that holds the card, a left and a right constraint layout, a
 * top and a bottom image, and a divider. Its inflate helper builds the layout through
 * DataBindingUtil's default component. Three of the views are exposed again through getters under
 * other names, and CardRatingBinding fills all six fields from views it maps out of an existing
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CardItemBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    public final CardView cardViewCover;

    public final ConstraintLayout leftLayout;

    public final View divider;

    public final androidx.constraintlayout.widget.ConstraintLayout rightLayout;

    public final ImageView bottomImage;

    public final ImageView topImage;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Parameter order differs from field order: rightLayout comes before the two images, topImage
     * before bottomImage, and divider last. Swapping two same-typed arguments would still compile
     * and would put views in the wrong fields. The zero local field count means no observable
     * fields are tracked.
     */
    public CardItemBinding(DataBindingComponent bindingComponent, View root, CardView cardViewCover, ConstraintLayout leftLayout, androidx.constraintlayout.widget.ConstraintLayout rightLayout, ImageView topImage, ImageView bottomImage, View divider) {
        super(bindingComponent, root, 0);
        this.cardViewCover = cardViewCover;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.divider = divider;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the new view is not
     * added to it.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_contents_cover, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by.
    public androidx.constraintlayout.widget.ConstraintLayout getConstraintLayoutAdult() { return rightLayout; }
    /**
     * getImageViewMore returns bottomImage and getImageViewCover returns topImage. Each getter
     * returns the field's own reference, so either name reaches the same view.
     */
    public ImageView getImageViewMore() { return bottomImage; }
    public ImageView getImageViewCover() { return topImage; }
}
