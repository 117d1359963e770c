/*
 * Abstract holder for a card preview. The constructor stores a CardView, an ImageView and a
 * TextView in final fields and hands the root to ViewDataBinding with zero observed local fields.
 * The two getters return the image and title views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class CardPreviewBinding extends androidx.databinding.ViewDataBinding {

    public final CardView cardView;

    public final ImageView previewImage;

    public final TextView previewTitle;

    public CardPreviewBinding(View root, ImageView previewImage, TextView previewTitle, CardView cardView, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.previewImage = previewImage;
        this.previewTitle = previewTitle;
    }

    public static final int defaultIndex = 0;

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getImageView() { return previewImage; }
    public TextView getTextViewTitle() { return previewTitle; }
}
